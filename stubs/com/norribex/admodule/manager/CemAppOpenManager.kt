// Stand-in for the ad module's CemAppOpenManager (com.norribex.admodule): no app-open ads.
package com.norribex.admodule.manager

import android.content.Context

class CemAppOpenManager private constructor() {

    fun registerProcessLifecycle() {}

    companion object {
        private val instance = CemAppOpenManager()

        fun getInstance(context: Context): CemAppOpenManager = instance
    }
}
