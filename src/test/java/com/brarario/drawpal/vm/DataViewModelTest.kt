package com.brarario.drawpal.vm

import android.app.Application
import com.brarario.drawpal.utils.ServerSetting
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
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

    private fun <T> StateFlow<List<T>>.loaded() = runBlocking { withTimeout(10_000) { first { it.isNotEmpty() } } }

    @After
    fun clearServer() {
        System.clearProperty(ServerSetting.PROPERTY)
    }

    @Test
    fun topicItemsCarryTheirAssetPathBitmapAndServerImageUrl() {
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:3000/")
        viewModel.getListBackgroundDetail("Soft")
        viewModel.getListStickerDetail("Basic")
        val backgrounds = viewModel.listBackgroundFlow.loaded()
        assertEquals(listOf("Background/Soft/1.png", "Background/Soft/2.png"), backgrounds.map { it.path })
        assertTrue(backgrounds.all { it.bitmap.width > 0 })
        assertTrue(backgrounds[1].imageUrl, backgrounds[1].imageUrl.startsWith("http://127.0.0.1:3000/"))
        assertTrue(backgrounds[1].imageUrl, backgrounds[1].imageUrl.endsWith("/drawinglock/Soft/2.png"))
        assertEquals("Sticker/Basic/1.png", viewModel.listStickerFlow.loaded().first().path)
    }
}
