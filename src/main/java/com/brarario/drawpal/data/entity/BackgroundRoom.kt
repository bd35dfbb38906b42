/*
 * Pairs a background image's path and bitmap with a mutable selection flag and image URL.
 */
package com.brarario.drawpal.data.entity

import android.graphics.Bitmap

data class BackgroundRoom(val path: String, val bitmap: Bitmap, var isSelect: Boolean = false, var imageUrl: String = "")
