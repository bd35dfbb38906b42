package com.brarario.drawpal.utils.flow

import java.lang.reflect.Type

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine

import retrofit2.Call
import retrofit2.CallAdapter

class ResponseCallAdapter<T>(private val responseType: Type) : CallAdapter<T, Flow<T>> {
    override fun responseType(): Type = responseType
    override fun adapt(call: Call<T>): Flow<T> = flow {
        val response = suspendCancellableCoroutine<T> { continuation ->
            call.enqueue(FlowCallback(continuation))
            // Cancelling the collecting coroutine also cancels the Retrofit call, so an abandoned
            // request stops rather than running on.
            continuation.invokeOnCancellation { call.cancel() }
        }
        emit(response)
    }
}
