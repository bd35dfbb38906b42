/*
 * Runs the repository built by DataLayer against a plain Application, so no Hilt component takes
 * part: one test stores colour swatches and reads them back through a flow, the other walks a room
 * through create, check, update, info and users.
 */
package com.brarario.drawpal.data.repository

import android.app.Application
import com.brarario.drawpal.data.entity.ColorPicker
import com.brarario.drawpal.data.entity.RoomInfo
import com.brarario.drawpal.vm.DataLayer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DrawingRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()
    private val repository = DataLayer.repository(context)

    @Test
    fun eachSavedSwatchIsKeptAsANewRow() {
        // ColorPickerDialog saves swatches without an id.
        repository.insertColor(ColorPicker(color = "#112233", alpha = 10, brightness = 50))
        repository.insertColor(ColorPicker(color = "#445566"))
        val colors = runBlocking { repository.getListColorPicker().first() }
        assertEquals(listOf("#112233", "#445566"), colors.map { it.color })
        // Two distinct ids mean the second insert added a row instead of replacing the first.
        assertEquals(2, colors.map { it.id }.toSet().size)
        // The alpha given at insert survives the round trip.
        assertEquals(10, colors[0].alpha)
    }

    @Test
    fun roomCallsReachTheServer() = runBlocking {
        val code = repository.createRoomDrawing().first().data!!.roomCode
        assertEquals(true, repository.checkRoomDrawing(RoomInfo(code)).first().success)
        // The 540 by 960 sent here is read back by the info call below, showing the size is kept
        // per room code.
        assertEquals(540, repository.updateRoomDrawing(RoomInfo(code, 540, 960)).first().data!!.width)
        assertEquals(960, repository.getInfoRoomDrawing(RoomInfo(code)).first().data!!.height)
        assertEquals(emptyList<Any>(), repository.getUserRoom(RoomInfo(code)).first().data)

        // An unknown code is answered, not thrown: success false and no data.
        val unknown = repository.checkRoomDrawing(RoomInfo("unknown")).first()
        assertEquals(false, unknown.success)
        assertNull(unknown.data)
    }
}
