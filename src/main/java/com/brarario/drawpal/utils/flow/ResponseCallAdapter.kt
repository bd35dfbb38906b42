/*
 * Turns a Retrofit call into a cold Flow that, once collected, enqueues the call asynchronously,
 * suspends until a callback fires and emits a single Response. Cancelling the collector cancels
 * the network call.
 */
package com.brarario.drawpal.utils.flow

import java.lang.reflect.Type

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response

class ResponseCallAdapter<T>(private val responseType: Type) : CallAdapter<T, Flow<Response<T>>> {
    /**
     * Retrofit uses this type to pick the converter for the response body.
     */
    override fun responseType(): Type = responseType
    override fun adapt(call: Call<T>): Flow<Response<T>> = flow {
        val response = suspendCancellableCoroutine<Response<T>> { continuation ->
            // The whole Response, with its status and headers, whatever its code; only a failed
            // call ends the flow with its exception.
            call.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) = continuation.resume(response)
                override fun onFailure(call: Call<T>, t: Throwable) = continuation.resumeWithException(t)
            })
            // Stopping collection cancels the in-flight request instead of leaving it running
            // after nobody is waiting for the result.
            continuation.invokeOnCancellation { call.cancel() }
        }
        emit(response)
    }
}
