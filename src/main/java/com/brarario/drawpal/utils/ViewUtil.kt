package com.brarario.drawpal.utils

import android.content.res.Resources
import android.os.SystemClock
import android.view.View
import kotlin.math.roundToInt

/**
 * Minimum time between two handled clicks on one view.
 */
private const val SINGLE_CLICK_INTERVAL_MS = 500L

/**
 * Like setOnClickListener, but a click that comes within SINGLE_CLICK_INTERVAL_MS of the last
 * handled one is dropped, so a double tap runs [onClick] once.
 */
fun View.setOnSingleClickListener(onClick: (View) -> Unit) {
    var lastClickTime: Long? = null
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        val last = lastClickTime
        if (last != null && now - last < SINGLE_CLICK_INTERVAL_MS) return@setOnClickListener
        lastClickTime = now
        onClick(view)
    }
}

/**
 * dp to whole pixels at the system display density: 108 at density 3 gives 324.
 */
fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
