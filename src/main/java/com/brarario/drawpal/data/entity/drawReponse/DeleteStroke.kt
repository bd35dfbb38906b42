/*
 * Carries a stroke-deletion message (a user id, a room code and an index) that Gson maps from JSON
 * by the serialized names and that Android can pass between components as a Parcel.
 */
package com.brarario.drawpal.data.entity.drawReponse

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DeleteStroke (
    @SerializedName("userId") val userId: String = "",
    @SerializedName("roomCode") val roomCode: String = "",
    @SerializedName("index") val index: Int = 0
) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them: two strings, then the index.
     * Reordering either side shifts every later read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(roomCode)
        parcel.writeInt(index)
    }


    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DeleteStroke> {
        override fun createFromParcel(parcel: Parcel): DeleteStroke = DeleteStroke(parcel)

        override fun newArray(size: Int): Array<DeleteStroke?> = arrayOfNulls(size)
    }
}
