/*
 * Declares the room operations expected from the server: creating a room, and checking, updating,
 * reading details of and listing users for a room described by a RoomInfo. Each call returns a
 * Flow of its own response type.
 */
package com.brarario.drawpal.data.database.api

import com.brarario.drawpal.data.entity.RoomInfo
import com.brarario.drawpal.data.reponse.CheckUpdateRoomResponse
import com.brarario.drawpal.data.reponse.RoomCheckResponse
import com.brarario.drawpal.data.reponse.RoomInfoResponse
import com.brarario.drawpal.data.reponse.RoomResponse
import com.brarario.drawpal.data.reponse.UsersResponse
import kotlinx.coroutines.flow.Flow

interface ApiHelper {

    fun createRoom(): Flow<RoomResponse>

    fun checkRoom(roomInfo: RoomInfo): Flow<RoomCheckResponse>

    fun updateRoom(roomInfo: RoomInfo): Flow<CheckUpdateRoomResponse>

    fun getInfoRoom(roomInfo: RoomInfo): Flow<RoomInfoResponse>

    fun getUserRoom(roomInfo: RoomInfo): Flow<UsersResponse>
}
