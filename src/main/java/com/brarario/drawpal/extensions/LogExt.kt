package com.brarario.drawpal.extensions

import android.util.Log

/**
 * Writes to logcat under the tag it was made with.
 */
class Logger(private val tag: String) {
    fun e(message: String) {
        Log.e(tag, message)
    }
}

/**
 * A logger tagged with the receiver's class name.
 */
fun Any.getLogInstance(): Logger = Logger(this::class.java.simpleName)
