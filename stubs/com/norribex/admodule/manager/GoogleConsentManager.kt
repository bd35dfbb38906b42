// Stand-in for the ad module's GoogleConsentManager (com.norribex.admodule): no consent form is
// shown; once consent has been "gathered", ad requests are allowed.
package com.norribex.admodule.manager

import android.app.Activity
import android.os.Handler
import android.os.Looper

class GoogleConsentManager private constructor() {
    @Volatile private var gathered = false

    /** Reports no error, on the main thread, after which isRequestAds() is true. */
    fun gatherConsentDebugWithGeography(activity: Activity, hashedId: String, appId: String?, callback: (String?) -> Unit) {
        Handler(Looper.getMainLooper()).post {
            gathered = true
            callback(null)
        }
    }

    fun isRequestAds(): Boolean = gathered

    companion object {
        fun getInstance(activity: Activity): GoogleConsentManager = GoogleConsentManager()
    }
}
