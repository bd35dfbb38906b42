/*
 * Shows the settings dialog, with a version label and rows that open the tutorial or policy
 * screens in GroupActivity, share the app, or ask for a rating. Back shows an interstitial ad
 * first and dismisses only when the ad manager calls back.
 */
package com.brarario.drawpal.ui.fragment

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.norribex.admodule.manager.CemAdManager
import com.brarario.drawpal.R
import com.brarario.drawpal.base.BaseDialogFragment
import com.brarario.drawpal.databinding.LayoutSettingBinding
import com.brarario.drawpal.ui.activity.GroupActivity
import com.brarario.drawpal.utils.setOnSingleClickListener
import com.brarario.drawpal.utils.shareApp
import com.brarario.drawpal.utils.showPopupRate

class SettingFragment : BaseDialogFragment<LayoutSettingBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(activity: FragmentActivity?) {
            // Skipped when the activity is null or when its fragment manager has saved state or
            // been destroyed.
            if (activity != null && !activity.supportFragmentManager.isStateSaved && !activity.supportFragmentManager.isDestroyed) {
                val dialog = SettingFragment()
                dialog.show(activity.supportFragmentManager, null)
            }
        }
    }

    override fun provideScreenName(): String {
        return ""
    }

    override fun binding(viewGroup: ViewGroup?, attachToParent: Boolean): LayoutSettingBinding {
        return LayoutSettingBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // The version text is a fixed argument formatted into the string resource, not read from
        // the package.
        binding.tvName.text = getString(R.string.game_cemsoftware, "1.0.1")
    }

    override fun initOnClickListener() {
        binding.btnBack.setOnSingleClickListener {
            CemAdManager.getInstance(requireActivity()).showInterstitialReloadCallback(requireActivity(),
                "inter_back") {
                // Dismiss runs only inside the ad callback, so the dialog stays open until the ad
                // manager invokes it.
                dismiss()
            }
        }

        binding.ctlHtu.setOnSingleClickListener {
            // The string key picks which screen GroupActivity shows; this dialog is not dismissed
            // and stays underneath.
            GroupActivity.start(requireActivity(),
                "Tutorial_shown",
                fromScreenName = this.screenName)
        }

        binding.ctlPolicy.setOnSingleClickListener {
            GroupActivity.start(requireActivity(),
                "policy",
                fromScreenName = this.screenName)
        }

        binding.ctlShare.setOnSingleClickListener {
            activity?.let {
                val name = getString(R.string.app_name)
                // Shares the fixed package id given here, together with the app name.
                it.shareApp("com.norribex.lockscreen.drawing", name)
            }
        }

        binding.ctlRate.setOnSingleClickListener {
            activity?.let {
                it.showPopupRate()
            }
        }
    }
}
