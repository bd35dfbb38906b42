package com.brarario.drawpal.socketIO

import java.util.Timer
import kotlin.concurrent.timer

/**
 * Calls the listener every HEART_BEAT_PERIOD milliseconds between start() and stop(), on a
 * background thread.
 */
class HeartBeat(private val listener: HeartBeatListener) {

    interface HeartBeatListener {
        fun onHeartBeat()
    }

    private var timer: Timer? = null

    fun start() {
        stop()
        timer = timer("HeartBeat", true, HEART_BEAT_PERIOD, HEART_BEAT_PERIOD) {
            listener.onHeartBeat()
        }
    }

    fun stop() {
        timer?.cancel()
        timer = null
    }

    companion object {
        const val HEART_BEAT_PERIOD = 10_000L
    }
}
