package com.norribex.firebase_module.config

import kotlinx.coroutines.flow.Flow

/** The remote configuration values the app reads, and the fetch that refreshes them. */
interface RemoteConfigInterface {
    fun getString(key: String): String
    fun getLong(key: String): Long?
    fun getBoolean(key: String): Boolean?
    fun getDouble(key: String): Double?
    fun fetchConfig(): Flow<Boolean>
}
