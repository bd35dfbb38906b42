/*
 * Stores the user name and joined-room data through DrawingRepository, manages Firebase Cloud
 * Messaging topic subscriptions, and loads and deletes saved drafts for the gallery. User name
 * writes, room deletion and gallery work run on the IO dispatcher in viewModelScope. setDataJoin
 * and setRoomInfo write on the caller's thread instead. Gallery observers see a loading state
 * before each result is posted to the matching MutableStateLiveData.
 */
package com.brarario.drawpal.vm

import android.content.Context
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brarario.drawpal.base.BaseViewModel
import com.brarario.drawpal.data.entity.DraftEntity
import com.brarario.drawpal.data.entity.RoomEntity
import com.brarario.drawpal.data.entity.drawReponse.DrawJoinResponse
import com.brarario.drawpal.data.reponse.MutableStateLiveData
import com.brarario.drawpal.data.repository.DrawingRepository
import com.brarario.drawpal.extensions.collectToStateLiveData
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Main View Model for the application.
 * Handles the user name, joined room data, topic subscriptions and the local gallery.
 */
class MainViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    internal val repository: DrawingRepository
) : BaseViewModel() {
    val deviceId = repository.deviceId

    val userName = repository.userName

    /**
     * On the JVM, Kotlin names this property's getter isRoomExists(), the same signature as the
     * function below, so that function is given the JVM name roomExists.
     */
    var isRoomExists: MutableStateLiveData<Boolean> = MutableStateLiveData()

    /** JoinRoomCodeFragment observes the room check through a call. */
    @JvmName("roomExists")
    fun isRoomExists(): MutableStateLiveData<Boolean> = isRoomExists

    fun setUserName(userName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.setUserName(userName)
        }
    }

    /**
     * Stores before returning: callers open the draw screen at once, and it reads dataJoin.
     */
    fun setDataJoin(data: String) {
        run {
            val gson = Gson()
            val type = object : TypeToken<DrawJoinResponse>() {}.type
            // Malformed JSON makes Gson throw, and the exception reaches the caller before
            // anything is stored.
            val dataJoin: DrawJoinResponse = gson.fromJson<DrawJoinResponse>(data, type)
            val infoRoom = RoomEntity().apply {
                roomCode = dataJoin.roomCode
            }
            // The room record keeps only the room code from the response; the full response is
            // stored separately right after.
            repository.insertInfoRoom(roomEntity = infoRoom)
            repository.insertDataJoin(drawJoinResponse = dataJoin)
        }
    }

    val dataJoin: DrawJoinResponse
        get() = repository.getDataJoin()

    fun deleteDataRoom() {
        viewModelScope.launch(Dispatchers.IO) {
            repository.deleteDataRoom()
        }
    }

    fun setRoomInfo(roomCode: String) {
        val infoRoom = RoomEntity().apply {
            this.roomCode = roomCode
        }
        repository.insertInfoRoom(roomEntity = infoRoom)
    }

    fun getInfoRoom(): RoomEntity {
        // Falls back to a fresh RoomEntity when nothing is stored, so callers never receive null.
        return repository.getInfoRoom() ?: RoomEntity()
    }

    /** The screens read the stored room as a property. */
    val infoRoom: RoomEntity
        /**
         * The plain getter would be getInfoRoom(), clashing with the function above, so the JVM
         * name is changed.
         */
        @JvmName("infoRoom") get() = getInfoRoom()

    fun registerTopic(topic: String) {
        // The outcome is only logged, so callers get no signal of success or failure.
        Firebase.messaging.subscribeToTopic(topic)
            .addOnCompleteListener { task ->
                Log.d("TAG666", "regis topic:" + (if (!task.isSuccessful) "Subscribe failed" else "Subscribed") + " ")
            }
    }

    fun unRegisterTopic(topic: String) {
       // Unlike registerTopic, no listener is attached, so the result is never observed.
       Firebase.messaging.unsubscribeFromTopic(topic)
    }

    val galleryLiveData: MutableStateLiveData<List<DraftEntity>> = MutableStateLiveData()

    val removeGalleryLiveData: MutableStateLiveData<Boolean> = MutableStateLiveData()

    fun getListGallery() {
        viewModelScope.launch(Dispatchers.IO) {
            galleryLiveData.postLoading()
            repository.getAllGallery().collectToStateLiveData(
                liveData = galleryLiveData)
        }
    }

    fun removeGallery(draftEntity: DraftEntity){
        viewModelScope.launch(Dispatchers.IO) {
           //Remove Gallery
            removeGalleryLiveData.postLoading()
            val result = repository.removeGalleryImage(draftEntity = draftEntity)
            // Only a result of exactly 1 posts true; any other value, including 0, posts false,
            // and both are sent as a success state rather than an error.
            if(result == 1){
                removeGalleryLiveData.postSuccess(true)
            }else{
                removeGalleryLiveData.postSuccess(false)
            }
        }
    }
}
