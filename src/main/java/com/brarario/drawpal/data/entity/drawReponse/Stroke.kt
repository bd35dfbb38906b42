/*
 * Wraps a stroke event, made of the sender's userId, an optional StrokeDetail and an index. Gson
 * reads it from JSON, and it is parcelled with a 1/0 presence flag in front of the detail so that
 * null survives the round trip.
 */
package com.brarario.drawpal.data.entity.drawReponse

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Stroke(
    @SerializedName("userId")
    val userId: String = "",
    @SerializedName("stroke")
    val stroke: StrokeDetail? = null,
    @SerializedName("index")
    val index: Int = 0
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        if (stroke == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The detail's fields follow the flag directly, so the reader must take the flag
            // before it hands off to StrokeDetail.CREATOR.
            stroke.writeToParcel(parcel, flags)
        }
        parcel.writeInt(index)
    }

    companion object CREATOR : Parcelable.Creator<Stroke> {
        override fun createFromParcel(parcel: Parcel): Stroke {
            // Arguments are read in writer order: userId, then the flag and optional detail, then
            // index.
            return Stroke(
                parcel.readString() as String,
                if (parcel.readInt() == 0) null else StrokeDetail.CREATOR.createFromParcel(parcel),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Stroke?> {
            return arrayOfNulls(size)
        }
    }
}
