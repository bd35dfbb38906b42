/*
 * Application class with Hilt enabled: on process start it initialises AppsFlyer through
 * CemConfigManager, then Firebase, then registers the app-open manager with the process lifecycle.
 */
package com.brarario.drawpal

import com.norribex.admodule.ext.CemConfigManager
import com.norribex.admodule.manager.CemAppOpenManager
import com.google.firebase.FirebaseApp
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class MyApp : Hilt_MyApp() {
    override fun onCreate() {
        super.onCreate()
        CemConfigManager.initAppFlyer(this, "YOUR_APPSFLYER_DEV_KEY")
        FirebaseApp.initializeApp(this)

        // Register lifecycle handler
        CemAppOpenManager.getInstance(this).registerProcessLifecycle()
    }
}
