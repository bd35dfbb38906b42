package com.brarario.drawpal.photoeditor.utils

import android.view.Gravity
import android.widget.FrameLayout
import com.brarario.drawpal.photoeditor.event.OnPhotoEditorListener
import com.brarario.drawpal.photoeditor.item.Graphic
import com.brarario.drawpal.photoeditor.model.ViewType
import com.brarario.drawpal.photoeditor.view.PhotoEditorView

/**
 * Puts graphics on a PhotoEditorView and takes them off. A background fills the view just over its
 * source image; other graphics keep their own size, centred, on top of everything.
 */
class GraphicManager(
    private val photoEditorView: PhotoEditorView,
    private val viewState: PhotoEditorViewState
) {
    var onPhotoEditorListener: OnPhotoEditorListener? = null
    private val graphics = ArrayList<Graphic>()

    fun addView(graphic: Graphic) {
        if (graphic.viewType == ViewType.BACKGROUND) {
            val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            photoEditorView.addView(graphic.rootView, photoEditorView.indexOfChild(photoEditorView.source) + 1, params)
        } else {
            val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
            photoEditorView.addView(graphic.rootView, params)
        }
        graphics.add(graphic)
    }

    fun removeView(graphic: Graphic) {
        photoEditorView.removeView(graphic.rootView)
        graphics.remove(graphic)
        if (viewState.currentSelectedView == graphic.rootView) {
            viewState.currentSelectedView = null
        }
    }

    /**
     * Removes every graphic but those of viewType keep.
     */
    fun removeAllViews(keep: ViewType) {
        graphics.filter { it.viewType != keep }.forEach { removeView(it) }
    }
}
