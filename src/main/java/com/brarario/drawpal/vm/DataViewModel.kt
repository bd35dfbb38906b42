/*
 * Supplies a drawing screen with two kinds of data. Category and item lists come from
 * DrawingRepository and are pushed into MutableStateLiveData holders. Background and sticker
 * topics and images are read from the app's bundled assets and published through StateFlows. Topic
 * methods list the folder names under "Background" or "Sticker", and the matching detail method
 * takes one of those names and decodes every file in that folder into a bitmap. Each call launches
 * its own coroutine on Dispatchers.IO and replaces the whole list it owns.
 */
package com.brarario.drawpal.vm

import android.content.Context
import android.graphics.BitmapFactory
import androidx.lifecycle.viewModelScope
import com.brarario.drawpal.base.BaseViewModel
import com.brarario.drawpal.data.entity.BackgroundRoom
import com.brarario.drawpal.data.entity.Category
import com.brarario.drawpal.data.entity.DataImageItem
import com.brarario.drawpal.data.entity.Sticker
import com.brarario.drawpal.data.reponse.MutableStateLiveData
import com.brarario.drawpal.data.repository.DrawingRepository
import com.brarario.drawpal.data.requests.CategoryRequest
import com.brarario.drawpal.extensions.collectToStateLiveData
import com.brarario.drawpal.utils.ServerSetting
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class DataViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val repository: DrawingRepository,
) : BaseViewModel() {
    /**
     * Filled by getListCategoryBackground and given a loading state there before the repository
     * flow is collected.
     */
    val categoryLiveData = MutableStateLiveData<List<Category>>()
    var dataLiveData: MutableStateLiveData<List<DataImageItem>> = MutableStateLiveData()

    /**
     * Starts as an empty list, so collectors see an empty list until a topic load succeeds.
     */
    private val _listBackgroundTopicFlow: MutableStateFlow<List<Category>> =
        MutableStateFlow(arrayListOf())
    val listBackgroundTopicFlow: StateFlow<List<Category>> = _listBackgroundTopicFlow

    private val _listBackgroundFlow: MutableStateFlow<List<BackgroundRoom>> =
        MutableStateFlow(arrayListOf())
    val listBackgroundFlow: StateFlow<List<BackgroundRoom>> = _listBackgroundFlow

    private val _listStickerTopicFlow: MutableStateFlow<List<Category>> =
        MutableStateFlow(arrayListOf())
    val listStickerTopicFlow: StateFlow<List<Category>> = _listStickerTopicFlow

    private val _listStickerFlow: MutableStateFlow<List<Sticker>> =
        MutableStateFlow(arrayListOf())
    val listStickerFlow: StateFlow<List<Sticker>> = _listStickerFlow

    fun getListCategoryBackground() {
        viewModelScope.launch(Dispatchers.IO) {
            // Posted from inside the coroutine, so the loading state appears only once the IO
            // dispatcher runs this block.
            categoryLiveData.postLoading()
            // Each response is reduced to its data field, and mapNotNull drops any emission whose
            // data is null, so only non-null lists reach categoryLiveData.
            repository.getListCategoryBackground()
                .map { response -> response.data }
                .mapNotNull { response -> response }
                .collectToStateLiveData(categoryLiveData)
        }
    }

    fun getListDataByCategory(categoryRequest: CategoryRequest) {
        // Posted on the calling thread before launch, so observers see loading as soon as this
        // method returns.
        dataLiveData.postLoading()
        viewModelScope.launch(Dispatchers.IO) {
            repository.getListDataByCategory(categoryRequest)
                .map { response -> response.data }
                .mapNotNull { response -> response }
                .collectToStateLiveData(dataLiveData)
        }
    }

    fun getListBackgroundTopic() {
        viewModelScope.launch(Dispatchers.IO) {
            val list = arrayListOf<Category>()
            try {
                // Each entry name directly under the Background asset folder becomes a Category
                // with id "0". If list returns null, nothing is added and an empty list is still
                // published.
                context.assets.list("Background")?.forEach { name ->
                    list.add(Category("0", name))
                }
                // Replaces the whole value; because StateFlow conflates equal values, reloading
                // identical names does not notify collectors again.
                _listBackgroundTopicFlow.value = list
            } catch (e: IOException) {
                // On failure the flow keeps its previous list.
                e.printStackTrace()
            }
        }
    }

    fun getListBackgroundDetail(topic: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val list = arrayListOf<BackgroundRoom>()
                // For topic "Sky" and file "a.png", the asset path, the stored path and the end of
                // the URL all use "Sky/a.png".
                context.assets.list("Background/$topic")?.forEach { name ->
                    val inputStream = context.assets.open("Background/$topic/$name")
                    // BitmapFactory returns null when a file cannot be decoded, and that null is
                    // stored as is.
                    val bitmap = BitmapFactory.decodeStream(inputStream)
                    val url =
                        ServerSetting.url("https://raw.githubusercontent.com/sample-user/file/main/drawinglock/$topic/$name")

                    inputStream.close()

                    val background = BackgroundRoom(
                        path = "Background/$topic/$name",
                        bitmap = bitmap,
                        imageUrl = url,
                    )
                    list.add(background)
                }
                // Published only after every file is processed, so one IOException discards the
                // whole batch and leaves the old list in place.
                _listBackgroundFlow.value = list
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    fun getListStickerTopic() {
        viewModelScope.launch(Dispatchers.IO) {
            val list = arrayListOf<Category>()
            try {
                // Same as the background topics, but reads the Sticker asset folder.
                context.assets.list("Sticker")?.forEach { name ->
                    list.add(Category("0", name))
                }
                _listStickerTopicFlow.value = list
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    fun getListStickerDetail(topic: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val list = arrayListOf<Sticker>()

                // Mirrors getListBackgroundDetail, but builds Stickers with only a path and a
                // bitmap and no URL.
                context.assets.list("Sticker/$topic")?.forEach { name ->
                    val inputStream = context.assets.open("Sticker/$topic/$name")
                    val bitmap = BitmapFactory.decodeStream(inputStream)

                    inputStream.close()

                    val sticker = Sticker(
                        path = "Sticker/$topic/$name",
                        bitmap = bitmap
                    )
                    list.add(sticker)
                }
                // Set only when the loop finishes without an IOException.
                _listStickerFlow.value = list
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
