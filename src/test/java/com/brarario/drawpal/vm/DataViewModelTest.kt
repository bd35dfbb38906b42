/*
 * Robolectric tests of DataViewModel against the DrawServer that DataLayer starts once for the
 * JVM. Each test instance builds its view model over DataLayer.repository, which sets
 * ServerSetting.PROPERTY only while it builds and then clears it. The topic test sets the property
 * again for the calls it makes, and @After clears it. Results arrive in StateFlows and LiveData
 * that fill from other threads, so the tests wait on them with timeouts.
 */
package com.brarario.drawpal.vm

import android.app.Application
import com.brarario.drawpal.data.entity.Category
import com.brarario.drawpal.data.reponse.StateData.DataStatus.ERROR
import com.brarario.drawpal.data.reponse.StateData.DataStatus.SUCCESS
import com.brarario.drawpal.data.requests.CategoryRequest
import com.brarario.drawpal.utils.ServerSetting
import java.net.URL
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    private val viewModel = DataViewModel(context, DataLayer.repository(context))

    /**
     * Waits for the first non-empty list; withTimeout throws after 10 s instead of hanging.
     */
    private fun <T> StateFlow<List<T>>.loaded() = runBlocking { withTimeout(10_000) { first { it.isNotEmpty() } } }

    @After
    fun clearServer() {
        System.clearProperty(ServerSetting.PROPERTY)
    }

    @Test
    fun topicItemsCarryTheirAssetPathBitmapAndTheServersImageUrl() {
        System.setProperty(ServerSetting.PROPERTY, DataLayer.server.url)
        viewModel.getListBackgroundDetail("Soft")
        viewModel.getListStickerDetail("Basic")
        val backgrounds = viewModel.listBackgroundFlow.loaded()
        // Soft has two backgrounds, in file order.
        assertEquals(listOf("Background/Soft/1.png", "Background/Soft/2.png"), backgrounds.map { it.path })
        assertTrue(backgrounds.all { it.bitmap.width > 0 })
        // The URL the draw screen sends to the room serves the same image.
        val served = URL(backgrounds[1].imageUrl).readBytes()
        assertArrayEquals(context.assets.open("Background/Soft/2.png").readBytes(), served)
        assertEquals("Sticker/Basic/1.png", viewModel.listStickerFlow.loaded().first().path)
    }

    @Test
    fun categoriesAndTheirItemsComeFromTheServer() {
        viewModel.getListCategoryBackground()
        // await runs the main looper until the state is SUCCESS, and the data must then be
        // non-null.
        val categories = DataLayer.await(viewModel.categoryLiveData) { it.status == SUCCESS }.data!!
        assertEquals(Category("animals", "Animals"), categories.first())

        viewModel.getListDataByCategory(CategoryRequest(1, 2, "drawpal", "animals", 0, 1))
        val items = DataLayer.await(viewModel.dataLiveData) { it.status == SUCCESS }.data!!
        assertEquals(listOf("Fox", "Cat"), items.map { it.title })
        // The URL itself is the failure message, so a mismatch shows it.
        assertTrue(items[0].thumbUrl, items[0].thumbUrl.endsWith("/animals_fox/preview.png"))
    }

    @Test
    fun aFailedCallReachesTheScreenAsAnError() {
        // Nothing is expected to answer on loopback port 1, so the call fails and the state turns
        // to ERROR.
        val offline = DataViewModel(context, DataLayer.repository(context, "http://127.0.0.1:1/"))
        offline.getListCategoryBackground()
        val state = DataLayer.await(offline.categoryLiveData) { it.status == ERROR }
        assertTrue(state.getErrorMsg()!!.isNotEmpty())
    }
}
