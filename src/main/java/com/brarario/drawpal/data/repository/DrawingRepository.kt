/*
 * Gathers the app's data access behind one injected object. Color picker entries, joined-room draw
 * data, gallery drafts and saved room info go through DrawingDatabase DAOs. Room create, check,
 * update, info and user calls go to ApiHelper, and category lookups go to ApiDataHelper. Four
 * settings (user name, room code, device id, first-install flag) live in the Preferences DataStore
 * reached through the context extension. Each setting is read as a Flow with a fallback default
 * and written by a suspend setter, so collectors of a flow see the new value after its setter's
 * edit completes.
 */
package com.brarario.drawpal.data.repository

import android.content.Context

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey

import com.brarario.drawpal.data.database.DrawingDatabase
import com.brarario.drawpal.data.database.api.ApiDataHelper
import com.brarario.drawpal.data.database.api.ApiHelper
import com.brarario.drawpal.data.entity.ColorPicker
import com.brarario.drawpal.data.entity.DraftEntity
import com.brarario.drawpal.data.entity.RoomEntity
import com.brarario.drawpal.data.entity.RoomInfo
import com.brarario.drawpal.data.entity.drawReponse.DrawJoinResponse
import com.brarario.drawpal.data.requests.CategoryRequest
import com.brarario.drawpal.extensions.dataStore

import dagger.hilt.android.qualifiers.ApplicationContext

import java.io.IOException

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

/**
 * Hilt provides one shared instance, so every caller reads and writes the same DataStore file and
 * database.
 */
@Singleton
class DrawingRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    private val database: DrawingDatabase,
    private val apiHelper: ApiHelper,
    private val apiDataHelper: ApiDataHelper,
) {
    /**
     * The flows and setters share these keys, and a flow only sees what a setter stored under the
     * identical key and type; the string names are what is persisted, so renaming one makes
     * earlier stored values unreadable.
     */
    companion object {
        val IS_INSTALL_FIRST = booleanPreferencesKey("IS_INSTALL_FIRST")
        val UUID_DEVICE = stringPreferencesKey("UUID_DEVICE")
        val USER_NAME = stringPreferencesKey("USER_NAME")
        val ROOM_CODE = stringPreferencesKey("ROOM_CODE")
    }

    fun getListColorPicker() = database.colorPickerDao.getListColor()
    fun insertColor(colorPicker: ColorPicker) {
        database.colorPickerDao.insertColor(colorPicker)
    }

    fun createRoomDrawing() = apiHelper.createRoom()

    fun checkRoomDrawing(roomInfo: RoomInfo) = apiHelper.checkRoom(roomInfo)

    fun updateRoomDrawing(roomInfo: RoomInfo) = apiHelper.updateRoom(roomInfo)

    fun getInfoRoomDrawing(roomInfo: RoomInfo) = apiHelper.getInfoRoom(roomInfo)

    fun getUserRoom(roomInfo: RoomInfo) = apiHelper.getUserRoom(roomInfo)

    fun getListCategoryBackground() = apiDataHelper.getListCategory()

    fun getListDataByCategory(categoryRequest: CategoryRequest) =
        apiDataHelper.getListDataByCategory(categoryRequest)

    fun insertDataJoin(drawJoinResponse: DrawJoinResponse) =
        database.drawDao.insert(drawJoinResponse)

    fun getDataJoin() = database.drawDao.getData()

    fun deleteDataRoom() {
        database.drawDao.deleteAllData()
    }

    fun insertImage(draftEntity: DraftEntity) =
        database.draftDao.insert(draftEntity)

    fun getAllGallery() = database.draftDao.queryAll()

    fun removeGalleryImage(draftEntity: DraftEntity) = database.draftDao.delete(draftEntity)

    fun insertInfoRoom(roomEntity: RoomEntity) =
        database.roomDao.insert(roomEntity)

    fun getInfoRoom() = database.roomDao.getInfoRoom()


    /**
     * On an IOException the catch emits empty preferences, so the map yields "My Friend" instead
     * of failing. Any other exception also emits empty preferences first, so collectors get the
     * default once before the exception is rethrown.
     */
    val userName: Flow<String> = context.dataStore.data
        .catch { exception ->
            if (exception is IOException) {
                emit(emptyPreferences())
            } else {
                emit(emptyPreferences())
                throw exception
            }
        }.map { preference ->
            preference[USER_NAME] ?: "My Friend"
        }

    /**
     * edit suspends until the change is written, after which userName emits the new name.
     */
    suspend fun setUserName(userName: String) {
        context.dataStore.edit { preference ->
            preference[USER_NAME] = userName
        }
    }


    /**
     * An empty string stands for "no room code stored"; a failed read in the catch block also maps
     * to it.
     */
    val roomCode: Flow<String> = context.dataStore.data
        .catch { exception ->
            if (exception is IOException) {
                emit(emptyPreferences())
            } else {
                emit(emptyPreferences())
                throw exception
            }
        }.map { preference ->
            preference[ROOM_CODE] ?: ""
        }

    suspend fun setRoomCode(roomCode: String) {
        context.dataStore.edit { preference ->
            preference[ROOM_CODE] = roomCode
        }
    }


    /**
     * Reads "idDefault" until setUUID stores an id, so callers cannot tell a missing id from a
     * real one with that value.
     */
    val deviceId: Flow<String> = context.dataStore.data
        .catch { exception ->
            if (exception is IOException) {
                emit(emptyPreferences())
            } else {
                emit(emptyPreferences())
                throw exception
            }
        }.map { preference ->
            preference[UUID_DEVICE] ?: "idDefault"
        }

    suspend fun setUUID(id: String) {
        context.dataStore.edit { preference ->
            preference[UUID_DEVICE] = id
        }
    }

    /**
     * A missing key maps to true, so installFirst reports a first install until
     * setInstallFirst(false) is stored; a read that fails with an IOException also yields true.
     */
    val installFirst: Flow<Boolean> = context.dataStore.data
        .catch { exception ->
            if (exception is IOException) {
                emit(emptyPreferences())
            } else {
                emit(emptyPreferences())
                throw exception
            }
        }.map { preference ->
            preference[IS_INSTALL_FIRST] ?: true
        }

    suspend fun setInstallFirst(isInstallFirst:Boolean) {
        context.dataStore.edit {
            it[IS_INSTALL_FIRST] = isInstallFirst
        }
    }
}
