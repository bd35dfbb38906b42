/*
 * Runs a flow's upstream on the IO dispatcher and mirrors it into a MutableStateLiveData: loading
 * is posted when collection starts, each value is posted as success, and an upstream exception's
 * message is posted as error, which ends collection.
 */
package com.brarario.drawpal.extensions

import com.brarario.drawpal.data.reponse.MutableStateLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

suspend fun <T : Any> Flow<T>.collectToStateLiveData(
    liveData: MutableStateLiveData<T>
) {
        flowOn(Dispatchers.IO)
            .catch { ex -> liveData.postError(ex.message) }
            .onStart { liveData.postLoading() }
            .collect {
                liveData.postSuccess(it)
            }
}
