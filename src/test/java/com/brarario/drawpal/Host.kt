package com.brarario.drawpal

import android.content.ComponentName
import android.content.Intent
import androidx.core.content.FileProvider
import com.brarario.drawpal.socketIO.SocketIOService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/** The host's part that Android does and Robolectric does not. */
object Host {
    /**
     * Creates SocketIOService as Android does on the screens' first bindService and startService,
     * and hands its binder to every screen that binds it (Robolectric otherwise connects them to a
     * null binder).
     */
    fun serveSocketService(): ServiceController<SocketIOService> {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, SocketIOService::class.java)
        val controller = Robolectric.buildService(SocketIOService::class.java, intent).create()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, SocketIOService::class.java), controller.get().onBind(intent)
        )
        return controller.startCommand(0, 0)
    }

    /**
     * Empties FileProvider's cache of folder roots, as a new app process starts with it empty: it
     * outlives a test in Robolectric and would still point at the previous test's files folder.
     */
    fun forgetFileProviderRoots() {
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .let { (it.get(null) as MutableMap<*, *>).clear() }
    }
}
