/*
 * Room entity for a saved colour, Parcelable by hand so it can be stored through ColorPickerDao
 * and also sent in parcels. The defaults are an id of 0, which Room replaces with a generated key,
 * the colour string "#FF0000", alpha 0 and brightness 100.
 */
package com.brarario.drawpal.data.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "colorpicker")
data class ColorPicker(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    var color: String = "#FF0000",
    var alpha: Int = 0,
    var brightness: Int = 100
) : Parcelable {

    /**
     * Writes the fields in constructor order. createFromParcel must read them back in the same
     * order, because a parcel stores no field names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(color)
        parcel.writeInt(alpha)
        parcel.writeInt(brightness)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the class gets the static CREATOR field that the framework looks up to
     * rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<ColorPicker> {
        override fun createFromParcel(parcel: Parcel): ColorPicker {
            // Reads id, color, alpha and brightness in the order writeToParcel wrote them. Because
            // color is non-null in the constructor, the string read here was never written as
            // null.
            return ColorPicker(parcel.readLong(), parcel.readString()!!, parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<ColorPicker?> {
            return arrayOfNulls(size)
        }
    }
}
