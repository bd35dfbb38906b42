// Stand-in for the ad module's interstitial load callback (com.norribex.admodule).
package com.norribex.admodule.inter

import com.norribex.admodule.data.ErrorCode

interface InterstitialLoadCallback {
    fun onAdLoaded(cemInterstitialAd: CemInterstitialAd?)
    fun onAdFailedToLoaded(error: ErrorCode)
}
