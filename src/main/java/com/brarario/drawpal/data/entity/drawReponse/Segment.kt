/*
 * Describes a segment by two lists of doubles, a and b, plus a width, mapped from JSON by Gson and
 * written to a Parcel. Each list is written as a presence flag, a count and its values, with the
 * width last. The constructor reads everything back in that same order.
 */
package com.brarario.drawpal.data.entity.drawReponse

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Segment(
    @SerializedName("a") val a: List<Double>? = emptyList(),
    @SerializedName("b") val b: List<Double>? = emptyList(),
    @SerializedName("width") val width: Float = 0f,
) : Parcelable {
    /**
     * An empty list still writes flag 1 and size 0, so it reads back as an empty list. A null list
     * writes flag 0 and reads back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let {
            val size = parcel.readInt()
            List(size) { parcel.readDouble() }
        },
        parcel.readInt().takeIf { it != 0 }?.let {
            val size = parcel.readInt()
            List(size) { parcel.readDouble() }
        },
        parcel.readFloat()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // a
        if (a == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(a.size)
            for (value in a) {
                parcel.writeDouble(value)
            }
        }

        // b
        if (b == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(b.size)
            for (value in b) {
                parcel.writeDouble(value)
            }
        }

        // width
        parcel.writeFloat(width)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Segment> {
        override fun createFromParcel(parcel: Parcel): Segment {
            return Segment(parcel)
        }

        override fun newArray(size: Int): Array<Segment?> {
            return arrayOfNulls(size)
        }
    }
}
