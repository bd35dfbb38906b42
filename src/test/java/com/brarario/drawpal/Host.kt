package com.brarario.drawpal

import android.content.ComponentName
import android.content.Intent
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
}
