package com.brarario.drawpal.utils.flow

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * Resumes the waiting call adapter with the body of a 2xx reply; a reply without a body, an HTTP
 * error or a failed call resumes it with the exception instead.
 */
class FlowCallback<T>(private val continuation: CancellableContinuation<T>) : Callback<T> {

    override fun onResponse(call: Call<T>, response: Response<T>) {
        val body = response.body()
        when {
            !response.isSuccessful -> continuation.resumeWithException(HttpException(response))
            body == null -> continuation.resumeWithException(
                KotlinNullPointerException("Response from ${call.request().url} has no body")
            )
            else -> continuation.resume(body)
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        continuation.resumeWithException(t)
    }
}
