/*
 * Room code plus width and height, which stay zero until assigned.
 */
package com.brarario.drawpal.data.entity

data class RoomInfo(
    var roomCode: String,
    var width: Int = 0,
    var height: Int = 0
)
