/*
 * Turns any Drawable into a Bitmap: a BitmapDrawable with a bitmap returns that same bitmap
 * object, and any other drawable is drawn into a new ARGB_8888 bitmap at its intrinsic size.
 */
package com.brarario.drawpal.extensions

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

fun Drawable.drawableToBitmap(): Bitmap {
    if (this is BitmapDrawable) {
        if (bitmap != null) {
            return bitmap
        }
    }
    var bitmap: Bitmap
    // Drawables without an intrinsic size get a 1x1 bitmap.
    if (intrinsicWidth <= 0 || intrinsicHeight <= 0) {
        bitmap = Bitmap.createBitmap(
            1,
            1,
            Bitmap.Config.ARGB_8888
        ) // Single color bitmap will be created of 1x1 pixel
    } else {
        bitmap = Bitmap.createBitmap(
            intrinsicWidth,
            intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
    }
    val canvas = Canvas(bitmap)
    // This changes the drawable's own bounds as a side effect.
    setBounds(0, 0, canvas.width, canvas.height)
    draw(canvas)
    return bitmap
}
