/*
 * Retrofit interface for the room endpoints. Each is a POST whose RoomInfo argument is serialized
 * as the request body, except createRoom, which sends no body.
 */
package com.brarario.drawpal.data.database.api

import com.brarario.drawpal.data.entity.RoomInfo
import com.brarario.drawpal.data.reponse.CheckUpdateRoomResponse
import com.brarario.drawpal.data.reponse.RoomCheckResponse
import com.brarario.drawpal.data.reponse.RoomInfoResponse
import com.brarario.drawpal.data.reponse.RoomResponse
import com.brarario.drawpal.data.reponse.UsersResponse
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.POST

interface ApiService {

    /**
     * These paths start with a slash, so Retrofit resolves them against the host root and ignores
     * any path in the base URL, unlike the relative paths in ApiDataService.
     */
    @POST("/create_room")
    fun createRoom(): Flow<RoomResponse>

    @POST("/check_room")
    fun checkRoom(@Body roomInfo: RoomInfo): Flow<RoomCheckResponse>

    @POST("/update_room")
    fun updateRoom(@Body roomInfo: RoomInfo): Flow<CheckUpdateRoomResponse>

    @POST("/get_room_info")
    fun getInfoRoom(@Body roomInfo: RoomInfo): Flow<RoomInfoResponse>

    @POST("/get_user_room")
    fun getUserRoom(@Body roomInfo: RoomInfo): Flow<UsersResponse>
}
