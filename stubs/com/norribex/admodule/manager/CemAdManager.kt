// Stand-in for the ad module's CemAdManager (com.norribex.admodule): it loads and shows no ads.
package com.norribex.admodule.manager

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.ViewGroup
import com.norribex.admodule.data.ErrorCode
import com.norribex.admodule.inter.InterstitialLoadCallback
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class CemAdManager private constructor(context: Context) {

    class AdConfig(val appId: String?)
    class AdManager(val adConfig: AdConfig?)

    /** No ad network is configured here. */
    val getAdManager: AdManager? = null

    fun initMMKV() {}

    /** The ad configuration is "fetched" at once: the flow emits true. */
    fun fetchConfig(remoteKey: String, assetFile: String): Flow<Boolean> = flowOf(true)

    fun loadBannerAndShowByActivity(activity: Activity, container: ViewGroup, placement: String, screenName: String?) {
        Log.d(TAG, "banner $placement on $screenName: no ad")
    }

    fun loadAndShowNativeByPlacement(context: Context, view: CustomNativeView, placement: String, screenName: String) {
        Log.d(TAG, "native $placement on $screenName: no ad")
    }

    /** Shows no interstitial: the callback runs on the main thread. */
    fun showInterstitialReloadCallback(activity: Activity, placement: String, callback: () -> Unit) {
        Log.d(TAG, "interstitial $placement: no ad")
        onMain(callback)
    }

    /** Loads nothing: the callback hears that the load failed, on the main thread. */
    fun loadInterstitialByUnits(activity: Activity, unit: String, callback: InterstitialLoadCallback): CemAdManager {
        main.post { callback.onAdFailedToLoaded(ErrorCode.NO_FILL) }
        return this
    }

    fun preloadManagerAdUnits(activity: Activity) {}

    companion object {
        private const val TAG = "CemAdManager"
        private val main = Handler(Looper.getMainLooper())
        @Volatile private var instance: CemAdManager? = null

        fun getInstance(context: Context): CemAdManager =
            instance ?: synchronized(this) { instance ?: CemAdManager(context.applicationContext).also { instance = it } }

        internal fun onMain(block: () -> Unit) {
            if (Looper.myLooper() == Looper.getMainLooper()) block() else main.post(block)
        }
    }
}
