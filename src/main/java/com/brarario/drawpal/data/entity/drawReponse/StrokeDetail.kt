/*
 * Holds an optional Line for a stroke, decoded by Gson from the line key. It is parcelled as a
 * presence flag followed, only when set, by the Line's own data.
 */
package com.brarario.drawpal.data.entity.drawReponse

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StrokeDetail(
    @SerializedName("line")
    val line: Line? = null
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (line == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            line.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<StrokeDetail> {
        override fun createFromParcel(parcel: Parcel): StrokeDetail {
            return StrokeDetail(
                if (parcel.readInt() == 0) null else Line.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<StrokeDetail?> {
            return arrayOfNulls(size)
        }
    }
}
