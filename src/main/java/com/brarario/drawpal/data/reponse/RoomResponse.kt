/*
 * Room call reply carrying a success flag and the room's RoomInfo.
 */
package com.brarario.drawpal.data.reponse

import com.brarario.drawpal.data.entity.RoomInfo

data class RoomResponse(
    var success: Boolean? = false,
    var data: RoomInfo? = null
)
