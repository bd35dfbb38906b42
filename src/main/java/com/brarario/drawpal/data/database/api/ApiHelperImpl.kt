/*
 * Implements ApiHelper as a pass-through to the injected ApiService. Each method returns the
 * service's Flow directly, with no mapping, caching or error handling, so any failure surfaces
 * when the Flow is collected.
 */
package com.brarario.drawpal.data.database.api

import com.brarario.drawpal.data.entity.RoomInfo
import com.brarario.drawpal.data.reponse.CheckUpdateRoomResponse
import com.brarario.drawpal.data.reponse.RoomCheckResponse
import com.brarario.drawpal.data.reponse.RoomInfoResponse
import com.brarario.drawpal.data.reponse.RoomResponse
import com.brarario.drawpal.data.reponse.UsersResponse
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Holds no state beyond the injected service, so instances are interchangeable and the room calls
 * behave exactly as ApiService declares them.
 */
class ApiHelperImpl @Inject constructor(private val apiService: ApiService): ApiHelper {

    override fun createRoom(): Flow<RoomResponse> = apiService.createRoom()

    override fun checkRoom(roomInfo: RoomInfo): Flow<RoomCheckResponse> = apiService.checkRoom(roomInfo)

    override fun updateRoom(roomInfo: RoomInfo): Flow<CheckUpdateRoomResponse> = apiService.updateRoom(roomInfo)

    override fun getInfoRoom(roomInfo: RoomInfo): Flow<RoomInfoResponse> = apiService.getInfoRoom(roomInfo)

    override fun getUserRoom(roomInfo: RoomInfo): Flow<UsersResponse> = apiService.getUserRoom(roomInfo)
}
