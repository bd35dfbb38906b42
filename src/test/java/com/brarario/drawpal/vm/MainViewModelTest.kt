/*
 * Robolectric tests of MainViewModel over a repository from DataLayer, covering room info, the
 * join payload read from JSON and the gallery of saved drafts. Each test instance gets a new view
 * model and repository. LiveData results and background work are waited for with DataLayer.await
 * and until.
 */
package com.brarario.drawpal.vm

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.brarario.drawpal.data.entity.DraftEntity
import com.brarario.drawpal.data.entity.drawReponse.DrawJoinResponse
import com.brarario.drawpal.data.reponse.StateData.DataStatus.SUCCESS
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    private val repository = DataLayer.repository(context)
    private val viewModel = MainViewModel(context, repository)

    @Test
    fun roomInfoIsEmptyUntilSetThenKeepsOneRow() {
        assertEquals("", viewModel.infoRoom.roomCode)
        viewModel.setRoomInfo("AB12CD")
        // The second call replaces the first, leaving one room row that holds the last code.
        viewModel.setRoomInfo("XY34ZW")
        assertEquals("XY34ZW", viewModel.infoRoom.roomCode)
    }

    @Test
    fun joinDataIsReadableAtOnceWithItsStrokesAndRoom() {
        viewModel.setDataJoin(
            """{"roomCode":"AB12CD","userId":"u1","width":540,"height":960,
               "strokes":[{"userId":"u2","index":7,"stroke":{"line":{"shapes":[{"strokeColor":"#FF0000"}]}}}]}"""
        )
        val join = viewModel.dataJoin
        // Storing the join payload also sets the room info from its roomCode.
        assertEquals("AB12CD", viewModel.infoRoom.roomCode)
        // The integer width 540 reads back as 540f.
        assertEquals(540f, join.width)
        assertEquals(7, join.strokes!!.single().index)
        // The JSON strokeColor is read back as the shape's color.
        assertEquals("#FF0000", join.strokes!!.single().stroke!!.line!!.shapes!!.single().color)

        viewModel.deleteDataRoom()
        // Waits until the stored join data reads as null.
        DataLayer.until { (repository.getDataJoin() as DrawJoinResponse?) == null }
    }

    @Test
    fun galleryListsSavedDraftsAndRemovesOnlyStoredOnes() {
        val first = DraftEntity().apply { name = "1"; path = "content://a/1.png" }
        // Only the first draft keeps its id, so removeGallery can name that row.
        first.id = repository.insertImage(first)
        repository.insertImage(DraftEntity().apply { name = "2"; path = "content://a/2.png" })

        viewModel.getListGallery()
        // Earlier values may not be SUCCESS with both rows, so the wait is for exactly that value.
        val gallery = DataLayer.await(viewModel.galleryLiveData) { it.status == SUCCESS && it.data!!.size == 2 }
        assertEquals(listOf("1", "2"), gallery.data!!.map { it.name })

        viewModel.removeGallery(first)
        // data is true when a row was removed.
        assertEquals(true, DataLayer.await(viewModel.removeGalleryLiveData) { it.status == SUCCESS }.data)
        DataLayer.await(viewModel.galleryLiveData) { it.status == SUCCESS && it.data!!.size == 1 }

        viewModel.removeGallery(first)
        // The LiveData still holds the earlier true, so the wait is for SUCCESS with false, since
        // the row is already gone.
        assertEquals(false, DataLayer.await(viewModel.removeGalleryLiveData) { it.status == SUCCESS && it.data == false }.data)
        // The second draft is left untouched.
        runBlocking { assertEquals(listOf("2"), repository.getAllGallery().first().map { it.name }) }
    }
}
