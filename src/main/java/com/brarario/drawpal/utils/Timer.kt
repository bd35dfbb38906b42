/*
 * Counts elapsed time on the main thread by reposting a single runnable to a main-looper Handler
 * every delay milliseconds. Each tick adds delay to duration, schedules the next tick, and then
 * notifies the listener. pause keeps the count, while stop clears it to zero.
 */
package com.brarario.drawpal.utils

import android.os.Handler
import android.os.Looper

class Timer(
    listener: OnTimerTickListener,
    private val delay: Long,
) {
    private val handler = Handler(Looper.getMainLooper())
    private lateinit var runnable: Runnable

    init {
        runnable = Runnable {
            duration += delay
            handler.postDelayed(runnable, delay)
            listener.onTimerTick(duration)
        }
    }

    fun start() {
        handler.postDelayed(runnable, delay)
    }

    fun pause() {
        handler.removeCallbacks(runnable)
    }

    fun stop() {
        handler.removeCallbacks(runnable)
        duration = 0L
    }

    var duration = 0L
        private set

    interface OnTimerTickListener {
        fun onTimerTick(duration: Long)
    }
}
