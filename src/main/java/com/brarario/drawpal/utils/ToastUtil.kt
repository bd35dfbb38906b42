/*
 * Shows a short message 200 ms later on the main thread. It uses a Snackbar on the given view if
 * that view still has a parent at that moment, and otherwise a Toast with the activity as its
 * context.
 */
package com.brarario.drawpal.utils

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import com.google.android.material.snackbar.Snackbar

object ToastUtil {
    fun showNotify(activity: Activity?, view: View?, message: String) {
        Handler(
            Looper.getMainLooper(),
        ).postDelayed(
            {
                if (null != view && null != view.parent) {
                    val snackBar =
                        Snackbar.make(view, message, Snackbar.LENGTH_SHORT)
                    snackBar.show()
                } else {
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                }
            },
            200,
        )
    }
}
