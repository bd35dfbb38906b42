package com.brarario.drawpal.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat

/**
 * Runs [onGranted] if [permission] is already granted, else [onNotGranted] (which may ask for it).
 * Nothing runs without a context.
 */
fun checkPermissionCallback(
    context: Context?,
    permission: String,
    onGranted: () -> Unit,
    onNotGranted: () -> Unit
) {
    if (context == null) return
    if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
        onGranted()
    } else {
        onNotGranted()
    }
}

/**
 * Asks through [launcher] for the permission that reads images on this SDK: READ_MEDIA_IMAGES from
 * Android 13, READ_EXTERNAL_STORAGE before.
 */
fun checkStoragePermission(launcher: ActivityResultLauncher<String>) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        launcher.launch(Manifest.permission.READ_MEDIA_IMAGES)
    } else {
        launcher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
    }
}
