// Stand-in for the ad module's PurchaseManager (com.norribex.admodule, billing): it answers unpaid.
package com.norribex.admodule.manager

import android.app.Activity

class PurchaseManager private constructor() {

    /** Nothing was bought here: ads are not removed. */
    fun isRemovedAds(activity: Activity): Boolean = false

    companion object {
        private val instance = PurchaseManager()

        fun getInstance(): PurchaseManager? = instance
    }
}
