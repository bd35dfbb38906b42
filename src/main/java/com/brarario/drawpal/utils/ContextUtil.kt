package com.brarario.drawpal.utils

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.Gravity
import android.widget.Toast

fun Context.toastMessageShortTime(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/**
 * A short toast at the top of the screen.
 */
fun toastMessageShortTimeTop(context: Context, message: String) {
    val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
    toast.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, 0)
    toast.show()
}

/**
 * Opens the share sheet with the store link of [packageName]; [appName] is the subject.
 */
fun Context.shareApp(packageName: String, appName: String) {
    val shareIntent = Intent(Intent.ACTION_SEND)
    shareIntent.type = "text/plain"
    shareIntent.putExtra(Intent.EXTRA_SUBJECT, appName)
    shareIntent.putExtra(
        Intent.EXTRA_TEXT,
        "https://play.google.com/store/apps/details?id=$packageName"
    )
    startActivity(Intent.createChooser(shareIntent, appName))
}

/**
 * The file path behind [uri]: the path itself for a file: uri, else the media store's DATA column;
 * null when the provider has none.
 */
fun Context.getPath(uri: Uri): String? {
    if (ContentResolver.SCHEME_FILE == uri.scheme) return uri.path
    val projection = arrayOf(MediaStore.Images.Media.DATA)
    return contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
        val column = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
        if (column >= 0 && cursor.moveToFirst()) cursor.getString(column) else null
    }
}
