/*
 * Runs a callback once, after the next global layout pass of this view group's tree.
 */
package com.brarario.drawpal.extensions

import android.view.ViewGroup
import android.view.ViewTreeObserver

fun ViewGroup.addViewObserver(function: () -> Unit) {
    val viewTreeObserver = this.viewTreeObserver
    val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removing the listener before the call makes it one-shot; the observer is fetched
            // again because the one captured earlier may no longer be alive.
            this@addViewObserver.viewTreeObserver.removeOnGlobalLayoutListener(this)
            function()
        }

    }
    viewTreeObserver.addOnGlobalLayoutListener(listener)
}
