/*
 * Converts between text and QR code images with the ZXing library. getQrCodeBitmap encodes a
 * non-blank string into a 512 by 512 bitmap in which set modules take the given color and every
 * other pixel is transparent. It returns null for null or blank input and for any exception during
 * encoding. scanQRCodeFromBitmap copies a bitmap's pixels into a luminance source, binarizes it
 * and decodes one QR code, then reports the text or the exception message through the optional
 * callbacks.
 */
package com.brarario.drawpal.utils

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.EncodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.google.zxing.qrcode.QRCodeWriter

/**
 * Serves as both the requested encode size and the bitmap size, so the pixel loops read the matrix
 * only within these 512 columns and rows.
 */
private const val QR_SIZE = 512

/**
 * Image size = 512x512
 */
fun getQrCodeBitmap(content: String?, contentColor: Int = Color.BLACK): Bitmap? {
    return if (content.isNullOrBlank()) {
        null
    } else {
        try {
            val hints = HashMap<EncodeHintType, Any>()
            //Ignore margins
            hints[EncodeHintType.MARGIN] = 0
            val bitMatrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, hints)
            Bitmap.createBitmap(
                QR_SIZE,
                QR_SIZE,
                Bitmap.Config.ARGB_8888
            ).also {
                // Set `hasAlpha` to enables transparency.
                // This line is excessive since `Bitmap.Config.ARGB_8888` enables transparency by default.
                it.setHasAlpha(true)
                // Pixels are written one at a time, and the matrix is read as (x, y) in the same
                // order that setPixel takes.
                for (pos_x in 0 until QR_SIZE) {
                    for (pos_y in 0 until QR_SIZE) {
                        it.setPixel(
                            pos_x,
                            pos_y,
                            if (bitMatrix.get(pos_x, pos_y)) contentColor else Color.TRANSPARENT
                        )
                    }
                }
            }
        } catch (e: Exception) {
            null
        }
    }
}

fun scanQRCodeFromBitmap(
    bitmap: Bitmap,
    resultText: ((String) -> Unit)? = null,
    error: ((String) -> Unit)? = null
) {
    // A bitmap with no pixels returns at once, and neither callback is called.
    if (bitmap.width < 1 || bitmap.height < 1) return
    // The pixel array is packed row by row with a stride equal to the width, which is the layout
    // RGBLuminanceSource reads.
    val intArray = IntArray(bitmap.width * bitmap.height)
    bitmap.getPixels(intArray, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
    val source = RGBLuminanceSource(bitmap.width, bitmap.height, intArray)
    val binaryBitmap = BinaryBitmap(HybridBinarizer(source))
    val reader = QRCodeReader()
    try {
        val result = reader.decode(binaryBitmap)
        resultText?.invoke(result.text)
    } catch (e: Exception) {
        // A failed decode, such as when no code is found, ends up here; a null message reaches the
        // error callback as the text "null".
        e.printStackTrace()
        error?.invoke(e.message.toString())
    }
}
