/*
 * Adapts a Retrofit Call into a cold Flow that emits a single value of type T. Nothing is sent
 * until the flow is collected. At that point the call is enqueued with a FlowCallback that holds
 * the suspended continuation. Cancelling the collecting coroutine cancels the underlying call.
 */
package com.brarario.drawpal.utils.flow

import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Invocation
import kotlin.KotlinNullPointerException

/**
 * A Retrofit adapter that converts the Call into a Flow of [T].
 */
class BodyCallAdapter<T : Any>(
    private val responseType: Type
) : CallAdapter<T, Flow<T>> {
    override fun responseType() = responseType
    override fun adapt(call: Call<T>): Flow<T> {
        return flow {
            // The collector stays suspended here until the callback resumes the continuation, and
            // the value it resumes with is emitted once.
            val result = suspendCancellableCoroutine<T> { continuation ->
                call.enqueue(FlowCallback(continuation))
                // This is registered after enqueue, so a cancellation that arrives while the
                // request is in flight still aborts it.
                continuation.invokeOnCancellation {
                    call.cancel()
                }
            }
            emit(result)
        }
    }

    fun Call<T>.createNullPointerError(): NullPointerException {
        val invocation = request().tag(Invocation::class.java) ?: return NullPointerException()
        val method = invocation.method()
        return KotlinNullPointerException("Response from ${method.declaringClass.name} - ${method.name}")
    }

}
