/*
 * Extensions for contexts, activities and fragments that convert dp to pixels, hold a shared
 * preferences DataStore, open store and settings screens, check the network, and handle back
 * presses. Each onBackButtonPressed registers a callback that asks the caller's lambda first. When
 * the lambda returns false, the callback removes itself and calls the matching performBackPress,
 * which sends the press on to the next handler. requestOverlaysPermission opens the overlay
 * settings page through a launcher the caller owns, and isScreenOverlay reads the current grant.
 * checkDevice relies on isMIUI to decide whether to open the vendor permission editor.
 */
package com.brarario.drawpal.extensions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.TypedValue
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.Preferences
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

inline val Context.screenWidth get() = resources.displayMetrics.widthPixels

inline val Context.screenHeight get() = resources.displayMetrics.heightPixels

/**
 * Adding 0.5 before truncating rounds to the nearest pixel for positive input: 10dp at density
 * 2.75 gives 27.5 + 0.5 = 28.0, so 28.
 */
fun Context.dp2px(dp: Float): Int {
    val scale = resources.displayMetrics.density
    return (dp * scale + 0.5f).toInt()
}

/**
 * The delegate gives one DataStore per process for the file name "DATA_STORE", so it must stay
 * declared once at top level; a second DataStore on the same file is rejected at runtime.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "DATA_STORE")

fun Context.rateMyApp(packageName: String) {
    val uri = Uri.parse("market://details?id=$packageName")
    val goToMarket = Intent(Intent.ACTION_VIEW, uri)
    // NO_HISTORY keeps the store screen out of the back stack once the user leaves it, and
    // MULTIPLE_TASK with NEW_DOCUMENT opens it as its own task.
    goToMarket.addFlags(
        Intent.FLAG_ACTIVITY_NO_HISTORY or
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT
    )
    try {
        startActivity(goToMarket)
    } catch (e: ActivityNotFoundException) {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
            )
        )
    }

}

fun Context.isNetworkAvailable(): Boolean {
    val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // API 29 and later inspect the active network's transports, and older versions use the
    // connected flag of NetworkInfo.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // A null active network or null capabilities skips this block and reaches the final false;
        // only cellular, Wi-Fi and Ethernet count, so a network with only a VPN or Bluetooth
        // transport returns false.
        manager.getNetworkCapabilities(manager.activeNetwork)?.apply {
            return when {
                hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                else -> false
            }
        }
    } else {
        manager.activeNetworkInfo?.apply {
            if (isConnected) return true
        }
    }
    return false
}

fun AppCompatActivity.isScreenOverlay(): Boolean {
    return Settings.canDrawOverlays(this)
}

/**
 * Opens the vendor permission editor for this app, only when isMIUI() is true; a missing activity
 * or any other exception is printed and swallowed, so the call never throws.
 */
fun AppCompatActivity.checkDevice(){
    if (isMIUI()){
        try {
            println("Da vao day xiao")
            val intent =  Intent("miui.intent.action.APP_PERM_EDITOR").apply {
                setClassName(
                    "com.miui.securitycenter",
                    "com.miui.permcenter.permissions.PermissionsEditorActivity"
                )
                putExtra("extra_pkgname", this@checkDevice.packageName)
            }
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            // This assignment replaces any earlier flags, and the two flags added after it keep
            // the editor out of the back stack and out of recents.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            startActivity(intent)

        }catch (e: Exception){
            e.printStackTrace()
        }
    }
}

/**
 * True only when Build.MANUFACTURER matches the vendor string, ignoring case, and the hidden
 * SystemProperties.get(String), reached by reflection, returns non-null for at least one of three
 * vendor keys; any reflection failure yields false.
 */
fun isMIUI(): Boolean {
    val manufacturer = Build.MANUFACTURER
    if ("Xiaomi".equals(manufacturer, ignoreCase = true)) {
        try {
            val c = Class.forName("android.os.SystemProperties")
            val get = c.getMethod("get", String::class.java)
            val ret1 = get.invoke(c, "ro.miui.ui.version.code") as String?
            val ret2 = get.invoke(c, "ro.miui.ui.version.name") as String?
            val ret3 = get.invoke(c, "ro.miui.internal.storage") as String?
            return ret1 != null || ret2 != null || ret3 != null
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }
    return false
}

/**
 * The result arrives in the caller's launcher callback, which can call isScreenOverlay to read the
 * outcome.
 */
fun AppCompatActivity.requestOverlaysPermission(permissionLauncher: ActivityResultLauncher<Intent>) {
    val intent = Intent(
        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
        Uri.parse("package:$packageName")
    )

    permissionLauncher.launch(intent)
}

fun Int.dpToPx(resources: Resources): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        resources.displayMetrics
    )
}

fun Context.getDimension(value: Float): Int {
    // Truncates instead of rounding: 10dp at density 2.75 gives 27.5, returned as 27, where dp2px
    // would give 28.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        value,
        resources.displayMetrics
    ).toInt()

}

/**
 * Only a FragmentActivity gets a callback, and other activities register nothing; the lambda
 * returns true when it consumed the press, and the callback is bound to the activity's lifecycle.
 */
inline fun Activity.onBackButtonPressed(crossinline callback: () -> Boolean) {
    val fragmentActivity = this as? FragmentActivity
    fragmentActivity?.onBackPressedDispatcher?.addCallback(
        this as LifecycleOwner,
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!callback.invoke()) {
                    // Removal has to come first, because otherwise performBackPress would send the
                    // press straight back into this callback and loop.
                    remove()
                    performBackPress()
                }
            }
        }
    )
}

/**
 * Sends the press through the dispatcher, so the topmost enabled callback handles it, or the
 * activity's fallback when none is enabled; does nothing for an activity that is not a
 * FragmentActivity.
 */
fun Activity.performBackPress() {
    val fragmentActivity = this as? FragmentActivity
    fragmentActivity?.onBackPressedDispatcher?.onBackPressed()
}

inline fun Fragment.onBackButtonPressed(crossinline callback: () -> Boolean) {
    // Bound to viewLifecycleOwner, so call this only once the fragment's view exists; the callback
    // is dropped when that view is destroyed.
    requireActivity().onBackPressedDispatcher.addCallback(
        viewLifecycleOwner,
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!callback.invoke()) {
                    // remove this back press callback and perform super class functionality
                    remove()
                    performBackPress()
                }
            }
        }
    )
}

fun Fragment.performBackPress() {
    println("Da vao day: per")
    // requireActivity throws if the fragment is not attached.
    requireActivity().onBackPressedDispatcher.onBackPressed()
}
