/*
 * Carries one drawn shape as Gson decodes it from JSON keys such as strokeColor and alpha, and
 * lets it pass between Android components as a Parcelable. writeToParcel writes the fields in a
 * fixed order, and CREATOR.createFromParcel reads them back in that same order, so the two must
 * always change together. Each nullable list is framed by a presence flag and a count, and nested
 * Segment values go through Segment's own Parcelable code.
 */
package com.brarario.drawpal.data.entity.drawReponse

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Shape(
    @SerializedName("strokeColor")  val color: String = "",
    @SerializedName("alpha")        val progressOpacity: Int = 100,
    @SerializedName("strokeWidth")       val strokeWidth: Float = 0.0F,
    @SerializedName("maskFilter")  val maskFilter: String = "",
    @SerializedName("typePen")      val typePen: String = "",
    @SerializedName("isEraser")     val isEraser: Boolean = false,
    @SerializedName("type")         val type: String = "",
    @SerializedName("time")         val time: Double = 0.0,
    @SerializedName("start")        val start: List<Double>? = emptyList(),
    @SerializedName("segments")     val segments: List<Segment>? = emptyList(),
    @SerializedName("id")           val id: String = "",
    @SerializedName("isFinished")   val isFinished: Boolean = true,
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(color)
        parcel.writeInt(progressOpacity)
        parcel.writeFloat(strokeWidth)
        parcel.writeString(maskFilter)
        parcel.writeString(typePen)
        // A boolean is written as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (isEraser) 1 else 0)
        parcel.writeString(type)
        parcel.writeDouble(time)

        // Writing list of doubles
        if (start == null) {
            // A lone 0 marks a null list. An empty list writes 1 and then a size of 0, so it reads
            // back as an empty list, not null. For start = [1.0, 2.0], the ints 1 and 2 come
            // before the two doubles.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(start.size)
            start.forEach { parcel.writeDouble(it) }
        }

        // Writing list of Segment
        if (segments == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(segments.size)
            // Each Segment writes itself inline with no per-item flag, so the reader must call
            // Segment.CREATOR exactly size times to stay aligned.
            segments.forEach { it.writeToParcel(parcel, flags) }
        }

        parcel.writeString(id)
        parcel.writeInt(if (isFinished) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Shape> {
        override fun createFromParcel(parcel: Parcel): Shape {
            // Kotlin evaluates constructor arguments top to bottom, which keeps each read in step
            // with the write order above.
            return Shape(
                parcel.readString() as String,
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readInt() != 0,
                parcel.readString() as String,
                parcel.readDouble(),
                if (parcel.readInt() == 0) null else ArrayList<Double>().apply {
                    // The size is read only after a nonzero presence flag, matching the writer's
                    // flag, count, items layout.
                    val size = parcel.readInt()
                    repeat(size) {
                        this.add(parcel.readDouble())
                    }
                },
                if (parcel.readInt() == 0) null else ArrayList<Segment>().apply {
                    val size = parcel.readInt()
                    repeat(size) {
                        this.add(Segment.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readString() as String,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Shape?> {
            return arrayOfNulls(size)
        }
    }
}
