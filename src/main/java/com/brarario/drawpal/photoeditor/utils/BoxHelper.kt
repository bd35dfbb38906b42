package com.brarario.drawpal.photoeditor.utils

import android.view.View
import com.brarario.drawpal.R
import com.brarario.drawpal.photoeditor.view.PhotoEditorView

/**
 * Takes the selection off every graphic of a PhotoEditorView: no border, no close button, no
 * selected view.
 */
class BoxHelper(
    private val photoEditorView: PhotoEditorView,
    private val viewState: PhotoEditorViewState
) {

    fun clearHelperBox() {
        for (i in 0 until photoEditorView.childCount) {
            val child = photoEditorView.getChildAt(i)
            child.findViewById<View>(R.id.frmBorder)?.let {
                it.background = null
                it.isSelected = false
            }
            child.findViewById<View>(R.id.imgPhotoEditorClose)?.visibility = View.GONE
        }
        viewState.currentSelectedView = null
    }
}
