package com.brarario.drawpal.ui.activity

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.brarario.drawpal.Host
import com.brarario.drawpal.extensions.dataStore
import com.brarario.drawpal.socketIO.SocketIOService
import com.brarario.drawpal.utils.ServerSetting
import com.brarario.drawpal.vm.DataLayer
import drawserver.DrawServer
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/** What the screens' tests share: the host's socket service and server stand-in, the store, taps. */
object Screens {
    /** The drawing server's stand-in on loopback, one for the test JVM. */
    val server by lazy { DrawServer().start() }

    /**
     * Empties the preference store (it outlives each test's application) and serves the socket
     * service, pointed at the server, as Android does for the screens' bindService and startService.
     */
    fun start(app: Application): ServiceController<SocketIOService> {
        runBlocking { app.dataStore.edit { it.clear() } }
        System.setProperty(ServerSetting.PROPERTY, server.url)
        return Host.serveSocketService().startCommand(0, 0)
    }

    fun <T> stored(app: Application, key: Preferences.Key<T>): T? = runBlocking { app.dataStore.data.first()[key] }

    fun until(done: () -> Boolean) = DataLayer.until(done)

    /** Taps as a person would: later than the single-click guard's 500 ms, then lets posted work run. */
    fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }

    /** The intent of the screen the app starts next, waited for. */
    fun next(app: Application): Intent {
        until { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity
    }
}
