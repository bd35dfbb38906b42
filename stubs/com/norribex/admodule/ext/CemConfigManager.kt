// Stand-in for the ad module's CemConfigManager (com.norribex.admodule): no attribution or ad SDK
// starts; the set-up callback runs on the main thread.
package com.norribex.admodule.ext

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import com.norribex.admodule.data.Configuration

object CemConfigManager {

    fun initAppFlyer(application: Application, devKey: String) {}

    fun initializeAds(activity: Activity, configuration: Configuration, callback: () -> Unit) {
        Handler(Looper.getMainLooper()).post(callback)
    }
}
