package com.brarario.drawpal.socketIO

import io.socket.client.Ack
import java.util.Timer
import kotlin.concurrent.schedule

/**
 * A socket ack that is called with no values when no answer came within timeOut milliseconds; 0
 * waits without a limit. Overrides of call should call cancelTimer first.
 */
open class AckWithTimeOut(private val timeOut: Long) : Ack {

    private var timer: Timer? = null

    init {
        if (timeOut > 0) {
            timer = Timer("AckWithTimeOut", true).apply {
                schedule(timeOut) { call() }
            }
        }
    }

    override fun call(vararg args: Any?) {
        cancelTimer()
    }

    fun cancelTimer() {
        timer?.cancel()
        timer = null
    }
}
