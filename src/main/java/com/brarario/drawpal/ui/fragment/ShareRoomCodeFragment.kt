/*
 * Shows a dialog with a room code as text, as a link and as a QR image, and lets the user start
 * drawing. The code comes from fragment arguments, which getData copies into fields that initView
 * renders. Back either dismisses the dialog or finishes the host activity, depending on whether
 * the fragment is shown as a dialog.
 */
package com.brarario.drawpal.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.brarario.drawpal.R
import com.brarario.drawpal.base.BaseDialogFragment
import com.brarario.drawpal.databinding.FragmentShareRoomCodeBinding
import com.brarario.drawpal.extensions.wrapInCustomShadow
import com.brarario.drawpal.ui.activity.DrawViewActivity
import com.brarario.drawpal.utils.getQrCodeBitmap
import com.brarario.drawpal.utils.setOnSingleClickListener
import androidx.fragment.app.FragmentActivity

class ShareRoomCodeFragment : BaseDialogFragment<FragmentShareRoomCodeBinding>() {
    companion object {
        /**
         * These are the argument keys; only ROOM_CODE is written by the builders below.
         */
        private const val ROOM_CODE = "ROOM_CODE"
        private const val USER_NAME = "USER_NAME"

        @JvmStatic
        fun newInstance(roomCode: String = ""): ShareRoomCodeFragment {
            val fragment = ShareRoomCodeFragment()
            val args = bundleOf(ROOM_CODE to roomCode)
            fragment.arguments = args
            return fragment
        }

        /**
         * newInstance for a code read from an intent extra, which may be absent.
         */
        @JvmStatic
        @JvmName("newInstanceOf")
        fun newInstance(roomCode: String?) = newInstance(roomCode ?: "")

        @JvmStatic
        fun show(activity: FragmentActivity?) {
            // Unlike newInstance, this puts no ROOM_CODE in the arguments, so getData reads code
            // as null.
            if (activity != null && !activity.supportFragmentManager.isStateSaved) {
                ShareRoomCodeFragment().apply {
                    arguments = Bundle()
                    show(activity.supportFragmentManager, null)
                }
            }
        }
    }

    override fun provideScreenName(): String = "share_room"

    override fun binding(viewGroup: ViewGroup?, attachToParent: Boolean): FragmentShareRoomCodeBinding {
        return FragmentShareRoomCodeBinding.inflate(layoutInflater, viewGroup, attachToParent)
    }

    private var mUserName: String? = ""
    private var code: String? = ""
    override fun getData() {
        super.getData()
        // getString returns null for a missing key, so code and mUserName can end up null despite
        // their empty-string defaults.
        code = arguments?.getString(ROOM_CODE)
        mUserName = arguments?.getString(USER_NAME)
    }

    override fun initView() {
        binding.apply {
            val sColor = ContextCompat.getColor(tvTitle.context, R.color.color_text)
            val eColor = ContextCompat.getColor(tvTitle.context, R.color.color_text)
            // Both ends use the same color resource, so the title gradient has no color change.
            tvTitle.setGradientText(sColor, eColor)
            tvCodeRoomValue.text = code
            // The link is the fixed prefix followed by the code as it stands.
            tvShareRoomValue.text = "https://demo.com/$code"

            wrapper.wrapInCustomShadow(R.color.black151514_40)

            // The QR encodes the room code. A null bitmap leaves the image
            // view unchanged.
            getQrCodeBitmap(code)?.let {
                imgQrCode.setImageBitmap(it)
            }
        }
    }

    override fun initOnClickListener() {
        binding.apply {
            imgBack.setOnSingleClickListener {
                // Back closes this dialog when it is shown as one, else finishes the host activity.
                if (showsDialog) dismiss() else activity?.finish()
            }
            btnStartDraw.setOnSingleClickListener {
                activity?.let {
                    val intent = Intent(it, DrawViewActivity::class.java)
                    intent.putExtra("IS_CREATE_ROOM", true)
                    // Only the create-room flag travels in the intent; the room code shown here is
                    // not passed on.
                    startActivity(intent)
                }
            }
        }
    }
}
