package com.brarario.drawpal.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

/**
 * Subclasses inflate their own view in onCreateView; initUi() and then initListener() run once
 * that view exists.
 */
abstract class BaseFragment : Fragment() {

    abstract fun initUi()

    abstract fun initListener()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
        initListener()
    }
}
