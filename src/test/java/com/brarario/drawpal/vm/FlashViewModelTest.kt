/*
 * A Robolectric test that FlashViewModel, MainViewModel and the repository read defaults from an
 * emptied preference store, then read back what each one writes. All three share one repository
 * from DataLayer. So a value one view model stores, such as the device id from setUUID, can be
 * read through the other.
 */
package com.brarario.drawpal.vm

import android.app.Application
import androidx.datastore.preferences.core.edit
import org.robolectric.RuntimeEnvironment
import com.brarario.drawpal.extensions.dataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlashViewModelTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Waits up to 10 s for the flow to emit value, so a write that lands later is still seen.
     */
    private fun <T> Flow<T>.next(value: T) = runBlocking { withTimeout(10_000) { first { it == value } } }

    @Test
    fun preferencesHaveDefaultsUntilStored() {
        // The DATA_STORE instance outlives each test's application: start from an empty file.
        runBlocking { context.dataStore.edit { it.clear() } }
        val repository = DataLayer.repository(context)
        val flash = FlashViewModel(repository)
        val main = MainViewModel(context, repository)
        assertEquals(true, runBlocking { flash.installFirst.first() })
        assertEquals("idDefault", runBlocking { flash.deviceId.first() })
        assertEquals("My Friend", runBlocking { main.userName.first() })
        assertEquals("", runBlocking { repository.roomCode.first() })

        flash.setInstallFirst(false)
        flash.setUUID("device-1")
        main.setUserName("Ana")
        // setRoomCode runs to its end here, so the read below needs no wait.
        runBlocking { repository.setRoomCode("AB12CD") }
        flash.installFirst.next(false)
        flash.deviceId.next("device-1")
        main.userName.next("Ana")
        assertEquals("device-1", runBlocking { main.deviceId.first() })
        assertEquals("AB12CD", runBlocking { repository.roomCode.first() })
    }
}
