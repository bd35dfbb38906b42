package com.norribex.firebase_module.config

import kotlinx.coroutines.flow.Flow

/**
 * Forwards every call to one MyRemoteConfig, which is created on first access.
 */
class RemoteConfigImpl : RemoteConfigInterface {

    private val firebaseConfig: MyRemoteConfig by lazy { MyRemoteConfig() }

    override fun getString(value: String): String {
       return getFirebaseConfig().getString(value)
    }
    override fun getLong(value: String): Long? {
       return getFirebaseConfig().getLong(value)
    }

    override fun getBoolean(value: String): Boolean? {
        return getFirebaseConfig().getBoolean(value)
    }

    override fun getDouble(value: String): Double? {
        return getFirebaseConfig().getDouble(value)
    }
    override fun fetchConfig(): Flow<Boolean> {
        return getFirebaseConfig().fetchConfig()
    }


    @JvmName("firebaseConfigInstance")
    private fun getFirebaseConfig() = firebaseConfig
}
