// Stand-in for the ad module's interstitial ad (com.norribex.admodule); none is ever loaded.
package com.norribex.admodule.inter

class CemInterstitialAd
