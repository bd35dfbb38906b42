/*
 * Holds string constants for the ad module: two section names, JSON file names, one more key name,
 * and one identifier per ad placement, grouped by format. As const val, each value is inlined into
 * callers at compile time, so changing one needs those callers rebuilt.
 */
package com.norribex.admodule.ext

object ConstAd {
    const val units: String = "units"
    const val configs: String = "configs"

    /**
     * Both config values end in .json, while ADS_REMOTE carries no extension.
     */
    const val ADS_CONFIG: String = "ads_config.json"
    const val ADS_CONFIG_TEST: String = "and_config_test.json"
    const val ADS_REMOTE: String = "and_keys_ads"


    // Banner
    const val BANNER_HOME: String = "banner_home"
    const val BANNER_DETAIL: String = "banner_detail"
    const val BANNER_PREVIEW: String = "banner_preview"

    // Inter
    const val INTER_SPLASH: String = "inter_splash"
    const val INTER_HOME: String = "inter_home"
    const val INTER_BACK: String = "inter_back"
    const val INTER_BACKUP: String = "inter_backup"
    /**
     * This value has no format prefix, unlike the other identifiers in this group.
     */
    const val splash_ads: String = "splash_ads"

    // Reward
    const val REWARD_ADS: String = "reward_ads"

    // Native
    const val NATIVE_SMALL: String = "native_small"
    const val NATIVE_MEDIA: String = "native_media"
    const val NATIVE_INTRO: String = "native_intro"
    const val NATIVE_BACKUP: String = "native_backup"
    const val NATIVE_POPUP: String = "native_popup"

    // Open
    const val OPEN_ADS: String = "open_ads"
    const val OPEN_BACKUP: String = "open_backup"
}
