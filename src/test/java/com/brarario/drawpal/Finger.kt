package com.brarario.drawpal

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View

/** One finger, as the screen delivers touches to a view. */
object Finger {
    /** Down at the first of [points], through the others, up at the last. */
    fun drag(view: View, vararg points: Pair<Float, Float>) {
        val down = SystemClock.uptimeMillis()
        points.forEachIndexed { i, (x, y) ->
            val action = when (i) {
                0 -> MotionEvent.ACTION_DOWN
                points.size - 1 -> MotionEvent.ACTION_UP
                else -> MotionEvent.ACTION_MOVE
            }
            val event = MotionEvent.obtain(down, down + i * 10L, action, x, y, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
        }
    }
}
