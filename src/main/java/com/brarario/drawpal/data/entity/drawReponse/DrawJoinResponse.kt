/*
 * Holds the data returned on joining a drawing room: user and room identity, a background, the
 * canvas width and height, and the room's strokes. Gson fills it from JSON, Room stores it in the
 * data_join table, and Parcelable lets it travel between Android components. The Parcel
 * constructor mirrors writeToParcel field by field. The stroke list goes in as a presence flag,
 * then a count, then each Stroke's own parcel form.
 */
package com.brarario.drawpal.data.entity.drawReponse

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

@Entity(tableName = "data_join")
data class DrawJoinResponse (
    @SerializedName("roomCode") val roomCode: String = "",
    @SerializedName("username") val username: String = "",
    @SerializedName("userId") val userId: String = "",
    @SerializedName("background") val background: String = "",
    @SerializedName("width") val width: Float = 1f,
    @SerializedName("height") val height: Float = 1f,
    @SerializedName("strokes") val strokes: List<Stroke>? = emptyList(),
) : Parcelable {
    /**
     * The stored join data is one row under id 1; not part of the server's JSON or the parcel.
     */
    @PrimaryKey
    var id: Int = 1

    @Ignore
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readInt().takeIf { it != 0 }?.let {
            // A non-zero flag means a list follows. For example, flag 1 and size 2 read two Stroke
            // items through Stroke.CREATOR. Flag 0 yields null, not an empty list.
            val size = parcel.readInt()
            List(size) { Stroke.CREATOR.createFromParcel(parcel) }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(roomCode)
        parcel.writeString(username)
        parcel.writeString(userId)
        parcel.writeString(background)
        parcel.writeFloat(width)
        parcel.writeFloat(height)
        // null marker, then size and items
        if (strokes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(strokes.size)
            for (stroke in strokes) {
                stroke.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DrawJoinResponse> {
        override fun createFromParcel(parcel: Parcel): DrawJoinResponse {
            return DrawJoinResponse(parcel)
        }

        override fun newArray(size: Int): Array<DrawJoinResponse?> {
            return arrayOfNulls(size)
        }
    }
}
