package com.brarario.drawpal.socketIO

import io.socket.emitter.Emitter

/**
 * Forwards one socket event to the listener together with the event's name, so a single listener
 * can serve every event.
 */
class SocketEventListener(private val event: String, private val listener: Listener) : Emitter.Listener {

    interface Listener {
        fun onEventCall(event: String?, vararg args: Any?)
    }

    override fun call(vararg args: Any?) {
        listener.onEventCall(event, *args)
    }
}
