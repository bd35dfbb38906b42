package com.brarario.drawpal.data.reponse

/**
 * The REST server's envelope: the payload is under "data", null when the call found nothing.
 */
data class BaseResponse<T>(
    val data: T? = null
)
