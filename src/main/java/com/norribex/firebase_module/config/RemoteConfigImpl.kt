/*
 * Passes every RemoteConfigInterface call to one lazily created MyRemoteConfig, so callers depend
 * on the interface and not on Firebase directly.
 */
package com.norribex.firebase_module.config

import kotlinx.coroutines.flow.Flow

class RemoteConfigImpl : RemoteConfigInterface {

    private val firebaseConfig: MyRemoteConfig by lazy { MyRemoteConfig() }

    override fun getString(key: String): String {
       return getFirebaseConfig().getString(key)
    }
    override fun getLong(key: String): Long? {
       return getFirebaseConfig().getLong(key)
    }

    override fun getBoolean(key: String): Boolean? {
        return getFirebaseConfig().getBoolean(key)
    }

    override fun getDouble(key: String): Double? {
        return getFirebaseConfig().getDouble(key)
    }
    override fun fetchConfig(): Flow<Boolean> {
        return getFirebaseConfig().fetchConfig()
    }


    /**
     * Renamed on the JVM because the delegated property firebaseConfig already has a private
     * getter with the JVM name getFirebaseConfig.
     */
    @JvmName("firebaseConfigInstance")
    private fun getFirebaseConfig() = firebaseConfig
}
