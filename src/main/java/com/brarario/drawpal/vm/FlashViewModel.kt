/*
 * Gives a launch screen the repository's install-first flag and device id as flows, and writes
 * both back on background coroutines tied to this ViewModel's lifetime.
 */
package com.brarario.drawpal.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.brarario.drawpal.data.repository.DrawingRepository

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow

class FlashViewModel @Inject constructor(private val repository: DrawingRepository) : ViewModel() {
    val installFirst: Flow<Boolean> = repository.installFirst
    val deviceId: Flow<String> = repository.deviceId
    /**
     * The write runs on the IO dispatcher and is not awaited, and it is cancelled if the ViewModel
     * is cleared before it finishes.
     */
    fun setInstallFirst(isInstallFirst: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.setInstallFirst(isInstallFirst)
        }
    }

    fun setUUID(id: String) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.setUUID(id)
        }
    }
}
