/*
 * Builds and shows the app's modal popups as Context extensions, plus one Dialog extension for the
 * back key. Each popup follows the same sequence: inflate a view binding, create a Material alert
 * dialog around its root, make the window transparent and a fixed fraction of the screen width,
 * wire button listeners that run the caller's callback and dismiss, then show. No state is shared
 * between calls, and every call builds a fresh dialog. The rating popup is the only one that opens
 * another popup, the thanks popup, when its rate button is tapped.
 */
package com.brarario.drawpal.utils

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.norribex.admodule.manager.CemAdManager
import com.norribex.firebase_module.analytics.CemAnalytics
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.brarario.drawpal.R
import com.brarario.drawpal.databinding.LayoutAskPermissionBinding
import com.brarario.drawpal.databinding.LayoutDeleteBinding
import com.brarario.drawpal.databinding.LayoutExitRoomBinding
import com.brarario.drawpal.databinding.LayoutInfoRoomBinding
import com.brarario.drawpal.databinding.LayoutInvalidRoomBinding
import com.brarario.drawpal.databinding.LayoutPopupRateBinding
import com.brarario.drawpal.databinding.LayoutPopupThankBinding
import com.brarario.drawpal.databinding.LayoutRenameBinding
import com.brarario.drawpal.extensions.rateMyApp

fun Context.showPopupRate() {
    val binding = LayoutPopupRateBinding.inflate(LayoutInflater.from(this), null, false)
    val widthScreen = resources.displayMetrics.widthPixels
    // Dialog width is 90% of the screen's pixel width, truncated to an int, so a 1080 px wide
    // screen gives 972 px.
    val width = (widthScreen * 0.9).toInt()

    val alertDialog = MaterialAlertDialogBuilder(this).setView(binding.root)
        .setCancelable(true)
        .create()
    // A transparent window background leaves only the inflated layout's own background visible.
    // setLayout then fixes the width while the height wraps the content.
    alertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
    alertDialog.window?.setLayout(
        width, ViewGroup.LayoutParams.WRAP_CONTENT
    )
    // This later call overrides the builder's setCancelable(true), so back presses and outside
    // taps do not close the dialog and only its buttons do.
    alertDialog.setCancelable(false)

    // Holds the current rating from 1 to 5. It starts at 5 to match the five stars preselected
    // below.
    var point = 5
    binding.apply {

        start1.isSelected = true
        start2.isSelected = true
        start3.isSelected = true
        start4.isSelected = true
        start5.isSelected = true

        // Each star handler selects itself and every lower star and clears the higher ones, so the
        // selection always runs from star 1 up. Ratings 1 and 2 reveal the comment field and the
        // plea image, while ratings 3 to 5 hide them and show the enjoy image instead.
        start1.setOnSingleClickListener {
            start1.isSelected = true
            start2.isSelected = false
            start3.isSelected = false
            start4.isSelected = false
            start5.isSelected = false
            edtComment.visibility = View.VISIBLE
            imgPlease.visibility = View.VISIBLE
            imgEnjoy.visibility = View.GONE
            point = 1

        }

        start2.setOnSingleClickListener {
            start1.isSelected = true
            start2.isSelected = true
            start3.isSelected = false
            start4.isSelected = false
            start5.isSelected = false
            edtComment.visibility = View.VISIBLE
            imgPlease.visibility = View.VISIBLE
            imgEnjoy.visibility = View.GONE
            point = 2
        }

        start3.setOnSingleClickListener {
            start1.isSelected = true
            start2.isSelected = true
            start3.isSelected = true
            start4.isSelected = false
            start5.isSelected = false
            edtComment.visibility = View.GONE
            imgPlease.visibility = View.GONE
            imgEnjoy.visibility = View.VISIBLE
            point = 3
        }

        start4.setOnSingleClickListener {
            start1.isSelected = true
            start2.isSelected = true
            start3.isSelected = true
            start4.isSelected = true
            start5.isSelected = false
            edtComment.visibility = View.GONE
            imgPlease.visibility = View.GONE
            imgEnjoy.visibility = View.VISIBLE
            point = 4
        }

        start5.setOnSingleClickListener {
            start1.isSelected = true
            start2.isSelected = true
            start3.isSelected = true
            start4.isSelected = true
            start5.isSelected = true
            edtComment.visibility = View.GONE
            imgPlease.visibility = View.GONE
            imgEnjoy.visibility = View.VISIBLE
            point = 5
        }

        btnRate.setOnSingleClickListener {
            // Only ratings above 2 open the rating flow. For example, tapping star 2 sets point to
            // 2 and skips rateMyApp, yet the dialog still dismisses and the thanks popup still
            // appears.
            if (point > 2) {
                this@showPopupRate.rateMyApp("com.norribex.lockscreen.drawing")
            }
            alertDialog.dismiss()
            showPopupThank()
        }

        // Closing here dismisses without showing the thanks popup.
        btnClose.setOnSingleClickListener {
            alertDialog.dismiss()

        }
    }

    alertDialog.show()
}

/**
 * Built the same way as the rating popup, and both of its buttons only dismiss it.
 */
fun Context.showPopupThank() {
    val binding = LayoutPopupThankBinding.inflate(LayoutInflater.from(this), null, false)
    val widthScreen = resources.displayMetrics.widthPixels
    val width = (widthScreen * 0.9).toInt()

    val alertDialog = MaterialAlertDialogBuilder(this).setView(binding.root)
        .setCancelable(true)
        .create()
    alertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
    alertDialog.window?.setLayout(
        width, ViewGroup.LayoutParams.WRAP_CONTENT
    )
    alertDialog.setCancelable(false)

    binding.apply {

        btnRate.setOnSingleClickListener {
            alertDialog.dismiss()

        }

        btnClose.setOnSingleClickListener {
            alertDialog.dismiss()

        }

    }
    alertDialog.show()
}

/**
 * Prefills the field with name and hands the trimmed new text to onSave. The width is 85% of the
 * screen, for example 918 px on a 1080 px screen.
 */
fun Context.popUpRename(name: String, onSave: (newText: String) -> Unit) {
    val binding = LayoutRenameBinding.inflate(LayoutInflater.from(this), null, false)
    val widthScreen = resources.displayMetrics.widthPixels
    val width = (widthScreen * 0.85).toInt()

    val alertDialog = MaterialAlertDialogBuilder(this).setView(binding.root)
        .setCancelable(true)
        .create()
    alertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
    alertDialog.window?.setLayout(
        width, ViewGroup.LayoutParams.WRAP_CONTENT
    )
    alertDialog.setCancelable(false)

    binding.apply {
        edtText.setText(name)
        btnCancel.setOnSingleClickListener {
            alertDialog.dismiss()
        }

        btnInsert.setOnSingleClickListener {
            // Null, empty or whitespace-only input shows a toast and keeps the dialog open so the
            // user can correct it.
            if (binding.edtText.text?.toString()?.trim().isNullOrEmpty()) {
                toastMessageShortTime("Input is empty!!!")
            } else {
                // Null text was already rejected above, so this trims the real input; for example
                // "  Cat " is saved as "Cat". The callback runs before the dismiss.
                onSave(binding.edtText.text?.trim().toString())
                alertDialog.dismiss()
            }

        }

    }


    alertDialog.show()
}

@SuppressLint("RestrictedApi")
fun Context.popUpAskPermission(onSuccess: (accept: Boolean) -> Unit) {
    val binding = LayoutAskPermissionBinding.inflate(LayoutInflater.from(this), null, false)
    val widthScreen = resources.displayMetrics.widthPixels
    val width = (widthScreen * 0.85).toInt()

    val alertDialog = MaterialAlertDialogBuilder(this).setView(binding.root)
        .setCancelable(true)
        .create()
    alertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
    alertDialog.window?.setLayout(
        width, ViewGroup.LayoutParams.WRAP_CONTENT
    )
    alertDialog.setCancelable(false)

    binding.apply {

        btnCancel.setOnSingleClickListener {
            onSuccess.invoke(false)
            alertDialog.dismiss()
        }

        btnAccept.setOnSingleClickListener {
            onSuccess.invoke(true)
            alertDialog.dismiss()
        }

    }


    alertDialog.show()
}

/**
 * Shows the room code as text and as a QR image, with copy and share actions and a native ad slot.
 */
fun Context.popUpInfoRoom(roomCode: String, onShare: (key: String) -> Unit) {
    val binding = LayoutInfoRoomBinding.inflate(LayoutInflater.from(this), null, false)
    val widthScreen = resources.displayMetrics.widthPixels
    val width = (widthScreen * 0.85).toInt()

    val alertDialog = MaterialAlertDialogBuilder(this).setView(binding.root)
        .setCancelable(true)
        .create()
    alertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
    alertDialog.window?.setLayout(
        width, ViewGroup.LayoutParams.WRAP_CONTENT
    )
    alertDialog.setCancelable(false)
    // The shown event is logged when the dialog is built, before show() is called.
    CemAnalytics.logEventAndParams(binding.root.context, "Share_code_pop_up_shown")

    binding.apply {
        tvCodeRoomValue.text = roomCode
        tvShareRoomValue.text = getString(R.string.app_name)
        // Loads a native ad into nativeView, passing the two string keys as given.
        CemAdManager.getInstance(root.context).loadAndShowNativeByPlacement(
            nativeView.context,
            nativeView,
            "native_popup",
            "InfoRoom"
        )
        // If no bitmap comes back, the image view keeps whatever the layout defines.
        getQrCodeBitmap(roomCode)?.let {
            imgQrCode.setImageBitmap(it)
        }
        btnDone.setOnSingleClickListener {
            CemAnalytics.logEventClickView(binding.root.context, "Share_code_pop_up", "ok")
            alertDialog.dismiss()
        }

        btnCopyCode.setOnSingleClickListener {
            CemAnalytics.logEventClickView(binding.root.context, "Share_code_pop_up", "copy_code")
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            val clip =
                ClipData.newPlainText("Room code", roomCode)
            // Without a clipboard service nothing is copied, but the confirmation toast still
            // appears.
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip)
            }
            toastMessageShortTime("Copied to clipboard")
        }

        btnCopyLink.setOnSingleClickListener {
            // Any exception from logging, building the intent or starting the chooser is printed
            // and swallowed, leaving the dialog open.
            try {
                CemAnalytics.logEventClickView(binding.root.context, "Share_code_pop_up", "share_app")
                // Shares a plain-text message through a system chooser. Its subject is the room
                // code and its body is the app's store listing link.
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, roomCode)
                shareIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    "https://play.google.com/store/apps/details?id=com.norribex.lockscreen.drawing"
                )
                startActivity(Intent.createChooser(shareIntent, "Choose one"))
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

    }
    alertDialog.show()
}

/**
 * Single-button notice that only dismisses itself, with no callback offered to the caller.
 */
fun Context.popupInvalid() {
    val binding = LayoutInvalidRoomBinding.inflate(LayoutInflater.from(this), null, false)
    val widthScreen = resources.displayMetrics.widthPixels
    val width = (widthScreen * 0.85).toInt()

    val alertDialog = MaterialAlertDialogBuilder(this).setView(binding.root)
        .setCancelable(true)
        .create()
    alertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
    alertDialog.window?.setLayout(
        width, ViewGroup.LayoutParams.WRAP_CONTENT
    )
    alertDialog.setCancelable(false)

    binding.apply {
        btnTry.setOnSingleClickListener {
            alertDialog.dismiss()
        }

    }


    alertDialog.show()
}

/**
 * Confirms leaving a room. The exit action runs onExit before dismissing, cancel only dismisses,
 * and each path logs its own click event.
 */
fun Context.popUpExitRoom(onExit: () -> Unit) {
    val binding = LayoutExitRoomBinding.inflate(LayoutInflater.from(this), null, false)
    val widthScreen = resources.displayMetrics.widthPixels
    val width = (widthScreen * 0.85).toInt()

    val alertDialog = MaterialAlertDialogBuilder(this).setView(binding.root)
        .setCancelable(true)
        .create()
    alertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
    alertDialog.window?.setLayout(
        width, ViewGroup.LayoutParams.WRAP_CONTENT
    )
    alertDialog.setCancelable(false)

    CemAnalytics.logEventAndParams(binding.root.context, "Drawing_connect_show_pop_up_exit_room")

    binding.apply {
        btnCancel.setOnSingleClickListener {

            CemAnalytics.logEventClickView(binding.root.context, "Pop_up_exit_room", "click_cancel")
            alertDialog.dismiss()
        }

        // In this layout btnInsert serves as the exit button.
        btnInsert.setOnSingleClickListener {
            CemAnalytics.logEventClickView(binding.root.context, "Pop_up_exit_room", "click_exit")
            onExit.invoke()
            alertDialog.dismiss()
        }

    }


    alertDialog.show()
}

/**
 * The defaults are read from the receiver's string resources on each call, so callers may pass
 * only onDelete.
 */
fun Context.popUpDelete(
    title: String = getString(R.string.delete_picture),
    content: String = getString(R.string.txt_content_popup_delete),
    onDelete: () -> Unit
) {
    val binding = LayoutDeleteBinding.inflate(LayoutInflater.from(this), null, false)
    val widthScreen = resources.displayMetrics.widthPixels
    val width = (widthScreen * 0.85).toInt()

    val alertDialog = MaterialAlertDialogBuilder(this).setView(binding.root)
        .setCancelable(true)
        .create()
    alertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
    alertDialog.window?.setLayout(
        width, ViewGroup.LayoutParams.WRAP_CONTENT
    )
    alertDialog.setCancelable(false)

    binding.apply {
        tvTitle.text = title
        tvContent.text = content
        btnCancel.setOnSingleClickListener {
            alertDialog.dismiss()
        }

        btnAccept.setOnSingleClickListener {
            // onDelete runs before the dismiss, and the cancel button never invokes it.
            onDelete.invoke()
            alertDialog.dismiss()
        }

    }


    alertDialog.show()

}

/**
 * Reuses the exit-room layout but replaces its texts and the confirm button colour. The cancel and
 * confirm flow matches popUpExitRoom, with separate analytics events.
 */
fun Context.popUpJoinOtherRoom(onExit: () -> Unit) {
    val binding = LayoutExitRoomBinding.inflate(LayoutInflater.from(this), null, false)
    val widthScreen = resources.displayMetrics.widthPixels
    val width = (widthScreen * 0.85).toInt()

    val alertDialog = MaterialAlertDialogBuilder(this).setView(binding.root)
        .setCancelable(true)
        .create()
    alertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
    alertDialog.window?.setLayout(
        width, ViewGroup.LayoutParams.WRAP_CONTENT
    )
    alertDialog.setCancelable(false)

    CemAnalytics.logEventAndParams(binding.root.context, "Drawing_connect_show_pop_up_other_room")

    binding.apply {

        // The string template turns the resource text into a plain String, dropping any styling,
        // and appends " ?".
        tvTitle.text = "${getText(R.string.txt_join_another_room)} ?"
        tvContent.text = getText(R.string.are_you_sure_you_want_to_join_room)
        btnCancel.text = getText(R.string.stay_here)
        btnInsert.text = getText(R.string.other_room)
        btnInsert.setTextColor(ContextCompat.getColor(root.context, R.color.blue00A4C5))
        btnCancel.setOnSingleClickListener {
            CemAnalytics.logEventClickView(binding.root.context, "Pop_up_other_room", "click_stay")
            alertDialog.dismiss()
        }

        btnInsert.setOnSingleClickListener {
            CemAnalytics.logEventClickView(binding.root.context, "Pop_up_other_room", "click_other")
            onExit.invoke()
            alertDialog.dismiss()
        }

    }


    alertDialog.show()
}

/**
 * Routes back-key presses on this dialog to callback, whose return value decides whether the event
 * is consumed.
 */
fun Dialog.onBackButtonPressed(callback: () -> Boolean) {
    this.setOnKeyListener { _, keyCode, event ->
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            // Only the key-up of the back key is passed on. Returning true there skips the
            // dialog's default back handling, and returning false lets it proceed.
            callback.invoke()
        } else {
            // Key-down events and all other keys are left to the dialog's normal handling.
            false
        }
    }
}
