package com.brarario.drawpal.data.reponse

/**
 * A socket message waiting in the service's queue: the event name and its payload.
 */
data class DrawMessage<T>(
    val event: String,
    val data: T
)
