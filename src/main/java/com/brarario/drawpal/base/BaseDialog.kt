package com.brarario.drawpal.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Dialog base whose subclasses inflate their own view; initUi() and then initListener() run once
 * that view exists. isShown is true from show() until the dialog is dismissed, and a second show()
 * in that time is ignored.
 */
abstract class BaseDialog : DialogFragment() {

    var isShown = false
        private set

    abstract fun initUi()

    abstract fun initListener()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
        initListener()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        if (isShown) return
        super.show(manager, tag)
        isShown = true
    }

    override fun onDismiss(dialog: DialogInterface) {
        isShown = false
        super.onDismiss(dialog)
    }
}
