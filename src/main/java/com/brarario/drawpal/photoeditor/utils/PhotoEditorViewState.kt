package com.brarario.drawpal.photoeditor.utils

import android.view.View

/**
 * The graphic view the user last selected, or null.
 */
class PhotoEditorViewState {

    var currentSelectedView: View? = null
        @JvmName("assignCurrentSelectedView") set

    fun setCurrentSelectedView(view: View?) {
        currentSelectedView = view
    }
}
