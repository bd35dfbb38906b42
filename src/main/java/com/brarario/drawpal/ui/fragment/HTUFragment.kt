/*
 * Shows a list of six titled step entries in a dialog and leaves through an interstitial ad.
 * getData builds Htu entries from string and drawable resources and passes them to HTUAdapter, and
 * initView attaches that adapter to rcvHTU. The adapter is created lazily, and getData, initView
 * and the click setup all share that one instance, so the instance that receives the data is the
 * one that backs the list. The back button runs an interstitial ad before finishing the host
 * activity. The companion's show is the guarded way to display the dialog from an activity.
 */
package com.brarario.drawpal.ui.fragment

import android.os.Bundle
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.norribex.admodule.manager.CemAdManager
import com.norribex.firebase_module.analytics.CemAnalytics
import com.brarario.drawpal.R
import com.brarario.drawpal.base.BaseDialogFragment
import com.brarario.drawpal.data.entity.Htu
import com.brarario.drawpal.databinding.FragmentHtuBinding
import com.brarario.drawpal.extensions.addItemDecoration
import com.brarario.drawpal.ui.adapter.HTUAdapter
import com.brarario.drawpal.utils.setOnSingleClickListener
import kotlin.jvm.JvmStatic

class HTUFragment : BaseDialogFragment<FragmentHtuBinding>() {

    /**
     * Logs the Tutorial_shown analytics event as a side effect every time the name is requested,
     * so each call records one event.
     */
    override fun provideScreenName(): String {
        CemAnalytics.logEventAndParams(requireActivity(), "Tutorial_shown")
        return "Tutorial_shown"
    }

    private val htuAdapter: HTUAdapter by lazy {
        HTUAdapter()
    }

    override fun binding(viewGroup: ViewGroup?, attachToParent: Boolean): FragmentHtuBinding {
        return FragmentHtuBinding.inflate(layoutInflater, viewGroup, attachToParent)
    }

    override fun getData() {
        super.getData()
        // Stops without filling the list if any drawable can't be loaded
        arrayListOf(
            getString(R.string.htu_title_1),
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_main) ?: return
        )
        // Entries 1, 2, 3 and 6 carry a step list that mixes String and Drawable values in the
        // order listed, while 4 and 5 pass only id, title and short text. Any null drawable
        // returns from getData here, so setData below never runs.
        val listHTU = arrayListOf(
            Htu(
                1,
                getString(R.string.htu_title_1),
                getString(R.string.htu_step_1_short_1),
                arrayListOf(
                    ContextCompat.getDrawable(requireContext(), R.drawable.htu_1_1) ?: return,
                    getString(R.string.htu_step_2_short_1),
                    ContextCompat.getDrawable(requireContext(), R.drawable.htu_1_2) ?: return,
                )
            ),
            Htu(
                2,
                getString(R.string.htu_title_2),
                getString(R.string.htu_step_1_short_2),
                arrayListOf(
                    getString(R.string.htu_step_2_short_2),
                    ContextCompat.getDrawable(requireContext(), R.drawable.htu_2_1) ?: return,
                    getString(R.string.htu_step_3_short_2),
                    ContextCompat.getDrawable(requireContext(), R.drawable.htu_2_2) ?: return,
                )
            ),
            Htu(
                3,
                getString(R.string.htu_title_3),
                getString(R.string.htu_step_1_short_3),
                arrayListOf(
                    getString(R.string.htu_step_2_short_3),
                    ContextCompat.getDrawable(requireContext(), R.drawable.htu_3_1) ?: return,
                    ContextCompat.getDrawable(requireContext(), R.drawable.htu_3_2) ?: return,
                    getString(R.string.htu_step_3_short_3),
                )
            ),
            Htu(4, getString(R.string.htu_title_4), getString(R.string.htu_step_1_short_4)),
            Htu(5, getString(R.string.htu_title_5), getString(R.string.htu_step_1_short_5)),
            Htu(
                6,
                getString(R.string.htu_title_6),
                getString(R.string.htu_step_1_short_6),
                arrayListOf(
                    getString(R.string.htu_step_2_short_6),
                    ContextCompat.getDrawable(requireContext(), R.drawable.htu_6_1) ?: return,
                    getString(R.string.htu_step_3_short_6),
                    ContextCompat.getDrawable(requireContext(), R.drawable.htu_6_2) ?: return,
                )
            )
        )
        // Reached only when every drawable above has loaded; the adapter then holds six entries
        // with ids 1 to 6.
        htuAdapter.setData(listHTU)
    }

    override fun initView() {
        binding.rcvHTU.apply {
            adapter = htuAdapter
            addItemDecoration(10, 10)
        }
    }

    override fun initOnClickListener() {
        binding.imgBack.setOnSingleClickListener {
            // The host activity is finished inside the ad callback, not right away, so closing
            // waits for the interstitial flow; activity?. skips the finish if the fragment has
            // already detached.
            CemAdManager.getInstance(requireActivity())
                .showInterstitialReloadCallback(requireActivity(), "inter_back") {
                    activity?.finish()
                }
        }

        htuAdapter.setOnItemSelectedListener { htu, position ->

        }
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            HTUFragment().apply {
                arguments = bundleOf()
            }

        @JvmStatic
        fun show(activity: FragmentActivity?) {
            // Showing a dialog after the manager has saved state would throw
            // IllegalStateException, so the call is dropped silently instead; with a null tag,
            // nothing stops repeated calls from stacking several dialogs.
            if (activity == null || activity.supportFragmentManager.isStateSaved) return
            HTUFragment().apply {
                arguments = Bundle()
            }.show(activity.supportFragmentManager, null)
        }
    }
}
