/*
 * Sticker image kept with its path and a mutable selection flag.
 */
package com.brarario.drawpal.data.entity

import android.graphics.Bitmap

data class Sticker(
    val path: String,
    val bitmap: Bitmap,
    var isSelect: Boolean = false
)
