package com.brarario.drawpal.data.entity.drawReponse

import com.google.gson.annotations.SerializedName

/**
 * The server's reply to our own "draw:create": the index it gave the stroke.
 */
data class DrawBackResponse(
    @SerializedName("index") val index: Int = 0
)
