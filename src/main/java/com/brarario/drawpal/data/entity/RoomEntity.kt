package com.brarario.drawpal.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The room this device is in. Always stored under id 1, so a new one replaces the last.
 */
@Entity(tableName = "room")
class RoomEntity {
    @PrimaryKey
    var id: Int = 1

    var roomCode: String = ""
}
