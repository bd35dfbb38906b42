// Stand-in for the analytics module's CemAnalytics (com.norribex.firebase_module): each event and its
// parameters go to the log, so a run shows what a screen reported.
package com.norribex.firebase_module.analytics

import android.content.Context
import android.util.Log

object CemAnalytics {
    private const val TAG = "CemAnalytics"

    fun logEventAndParams(context: Context, eventName: String, params: HashMap<String, String>? = null) {
        Log.i(TAG, if (params.isNullOrEmpty()) eventName else "$eventName $params")
    }

    fun logEventClickView(context: Context, name: String, nameView: String) {
        Log.i(TAG, "${name}_click_$nameView")
    }
}
