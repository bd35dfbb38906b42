/*
 * Displays the privacy policy string as HTML-formatted, scrollable text in a dialog, with a back
 * button that runs an interstitial ad before finishing the host activity. The companion's show
 * refuses a null activity or a fragment manager that has already saved its state.
 */
package com.brarario.drawpal.ui.fragment

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.ScrollingMovementMethod
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.norribex.admodule.manager.CemAdManager
import com.brarario.drawpal.R
import com.brarario.drawpal.base.BaseDialogFragment
import com.brarario.drawpal.databinding.FragmentPolicyBinding
import com.brarario.drawpal.utils.setOnSingleClickListener
import kotlin.jvm.JvmStatic

class PolicyFragment : BaseDialogFragment<FragmentPolicyBinding>() {

    /**
     * Unlike the tutorial screen, returns a fixed name without logging any analytics event itself.
     */
    override fun provideScreenName(): String {
        return "policy"
    }

    override fun binding(viewGroup: ViewGroup?, attachToParent: Boolean): FragmentPolicyBinding {
        return FragmentPolicyBinding.inflate(layoutInflater, viewGroup, attachToParent)
    }

    override fun initView() {
        binding.tvContent.apply {
            // The two-argument Html.fromHtml exists from API 24 (N). Because the test is > N, API
            // 24 itself takes the older single-argument path.
            text = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                Html.fromHtml(
                    getString(R.string.privacy_policy_content),
                    Html.FROM_HTML_MODE_LEGACY
                )
            } else {
                Html.fromHtml(getString(R.string.privacy_policy_content))
            }

            // Lets the TextView scroll its own content when the converted HTML is taller than the
            // view.
            movementMethod = ScrollingMovementMethod()
        }

    }

    override fun initOnClickListener() {
        binding.imgBack.setOnSingleClickListener {
            CemAdManager.getInstance(requireActivity())
                .showInterstitialReloadCallback(requireActivity(), "inter_back") {
                    activity?.finish()
                }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            PolicyFragment().apply {
                arguments = bundleOf()
            }

        @JvmStatic
        fun show(activity: FragmentActivity?) {
            // Calling show after state is saved would throw IllegalStateException, so this returns
            // silently; the null tag means repeated calls can stack several dialogs.
            if (activity == null || activity.supportFragmentManager.isStateSaved) return
            PolicyFragment().apply {
                arguments = Bundle()
            }.show(activity.supportFragmentManager, null)
        }
    }
}
