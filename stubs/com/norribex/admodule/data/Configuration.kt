// Stand-in for the ad module's ad request configuration (com.norribex.admodule).
package com.norribex.admodule.data

data class Configuration(val testDeviceIds: List<String>)
