/*
 * Wraps the FirebaseRemoteConfig singleton: the getters read the currently activated values, and
 * fetchConfig turns one fetch-and-activate call into a Flow that emits a single true and closes,
 * whether the fetch succeeds or fails.
 */
package com.norribex.firebase_module.config

import android.util.Log
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class MyRemoteConfig: RemoteConfigInterface {
    /**
     * Resolved on first use, after FirebaseApp has been initialised.
     */
    private val remoteConfig: FirebaseRemoteConfig by lazy { FirebaseRemoteConfig.getInstance() }

    override fun getString(key: String): String {
        return remoteConfig.getString(key)
    }

    /**
     * Firebase returns defaults such as 0, false or an empty string for unknown keys, so these
     * nullable results are not null.
     */
    override fun getLong(key: String): Long? {
        return remoteConfig.getLong(key)
    }

    override fun getBoolean(key: String): Boolean? {
        return remoteConfig.getBoolean(key)
    }

    override fun getDouble(key: String): Double? {
        return  remoteConfig.getDouble(key)
    }

    override fun fetchConfig(): Flow<Boolean> {
        return callbackFlow {
            val configSettings = remoteConfigSettings {
                // Within one hour of the last fetch, cached values are used instead of a network
                // call.
                minimumFetchIntervalInSeconds = 3600
            }
            remoteConfig.setConfigSettingsAsync(configSettings)

            remoteConfig.fetchAndActivate()
                .addOnSuccessListener { isSuccess ->
                    Log.e("RemoteConfigViewModel", "addOnSuccessListener: $isSuccess")
                    // Sends true even on failure, so collectors learn only that the attempt
                    // finished.
                    trySend(true)
                    channel.close()
                }
                .addOnFailureListener { exception ->
                    Log.e("RemoteConfigViewModel", "addOnFailureListener: ${exception.message}")
                    trySend(true)
                    channel.close()
                }
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        Log.e("addOnCompleteListener", "${task.result}")
                    }
                    // The complete listener also fires; whichever listener runs first sends the
                    // value, and later trySend calls on the closed channel fail silently.
                    trySend(true)
                    channel.close()
                }

            // callbackFlow requires awaitClose, otherwise it throws IllegalStateException when the
            // block returns.
            awaitClose { channel.close() }

        }

    }


}
