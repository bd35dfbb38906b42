/*
 * Carries one drawing update for a room: the sender's user id, an optional stroke detail and an
 * index. Gson decodes it from JSON, and it can be passed between components as a Parcel.
 */
package com.brarario.drawpal.data.entity.drawReponse

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DrawingResponse(
    @SerializedName("roomCode") val roomCode: String = "",
    @SerializedName("userId") val userId: String = "",
    @SerializedName("stroke") val stroke: StrokeDetail? = null,
    @SerializedName("index") val index: Int = 0
) : Parcelable {
    /**
     * The third argument consumes the presence flag before it decides whether a StrokeDetail
     * follows. The index is therefore read only after the stroke's own fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else StrokeDetail.CREATOR.createFromParcel(parcel),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(roomCode)
        parcel.writeString(userId)
        // null marker, then the stroke itself
        if (stroke == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            stroke.writeToParcel(parcel, flags)
        }
        // Written after the stroke so that its position matches the constructor's final readInt.
        parcel.writeInt(index)
    }


    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DrawingResponse> {
        override fun createFromParcel(parcel: Parcel): DrawingResponse =
            DrawingResponse(parcel)

        override fun newArray(size: Int): Array<DrawingResponse?> = arrayOfNulls(size)
    }
}
