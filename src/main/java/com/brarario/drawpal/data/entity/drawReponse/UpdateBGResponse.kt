/*
 * Carries a background change for a room: its room code, the username, the user id and the
 * background value, decoded by Gson and passed on as a Parcelable. All four strings are written
 * and read in one fixed order. Because every field is a String, swapping the order on one side
 * would mislabel fields without raising any error.
 */
package com.brarario.drawpal.data.entity.drawReponse

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UpdateBGResponse(
    @SerializedName("roomCode")
    val roomCode: String = "",
    @SerializedName("username")
    val username: String = "",
    @SerializedName("userId")
    val userId: String = "",
    @SerializedName("background")
    val background: String = "",
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order is the contract with createFromParcel below.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(roomCode)
        parcel.writeString(username)
        parcel.writeString(userId)
        parcel.writeString(background)
    }

    companion object CREATOR : Parcelable.Creator<UpdateBGResponse> {
        override fun createFromParcel(parcel: Parcel): UpdateBGResponse {
            return UpdateBGResponse(
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String,
            )
        }

        override fun newArray(size: Int): Array<UpdateBGResponse?> {
            return arrayOfNulls(size)
        }
    }

}
