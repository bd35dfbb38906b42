/*
 * Shows a page with a continue button and reports each click to the host activity through
 * OnboardingListener, using the key ONBOARDING_ONE.
 */
package com.brarario.drawpal.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.brarario.drawpal.base.BaseFragment
import com.brarario.drawpal.databinding.FragmentBroadingOneBinding
import com.brarario.drawpal.ui.interfaces.OnboardingListener
import com.brarario.drawpal.utils.setOnSingleClickListener
import kotlin.jvm.JvmStatic

class OnboardingOneFragment : BaseFragment() {
    private var onboardingListener: OnboardingListener? = null
    /**
     * Set only in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentBroadingOneBinding

    override fun initUi() {
    }

    /**
     * Reads binding, so it must run after onCreateView has inflated the layout.
     */
    override fun initListener() {
        binding.btnContinue.setOnSingleClickListener {
            onboardingListener?.onClick("ONBOARDING_ONE")
        }

    }

    companion object {
        @JvmStatic
        fun newInstance() =
            OnboardingOneFragment().apply {
                arguments = bundleOf()
            }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null when the host doesn't implement OnboardingListener, and then the continue
        // click does nothing.
        onboardingListener = context as? OnboardingListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBroadingOneBinding.inflate(inflater, container, false)
        return binding.root
    }

}
