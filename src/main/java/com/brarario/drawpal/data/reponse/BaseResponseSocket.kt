package com.brarario.drawpal.data.reponse

import com.google.gson.annotations.SerializedName

/**
 * The server's reply envelope for every command ack and event: code 200 or 201 is a success, any
 * other code comes with the error text.
 */
data class BaseResponseSocket<T>(
    @SerializedName("code") val code: Int = 0,
    @SerializedName("error") val error: String? = null,
    @SerializedName("data") val data: T? = null
)
