/*
 * Wraps an optional list of Shape items, which Gson decodes from a shapes field. The list is
 * written to a Parcel as a presence flag, a count and each shape in turn.
 */
package com.brarario.drawpal.data.entity.drawReponse

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Line(
    @SerializedName("shapes") val shapes: List<Shape>? = emptyList()
) : Parcelable {
    /**
     * Flag 0 gives null shapes. Any other flag reads a count, for example 3, then calls
     * Shape.CREATOR three times, in the order writeToParcel emitted them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let {
            val size = parcel.readInt()
            List(size) { Shape.CREATOR.createFromParcel(parcel) }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // null marker, then size and items
        if (shapes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(shapes.size)
            for (shape in shapes) {
                shape.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Line> {
        override fun createFromParcel(parcel: Parcel): Line {
            return Line(parcel)
        }

        override fun newArray(size: Int): Array<Line?> {
            return arrayOfNulls(size)
        }
    }
}
