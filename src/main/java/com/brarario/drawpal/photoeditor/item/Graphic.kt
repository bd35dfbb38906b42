package com.brarario.drawpal.photoeditor.item

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import com.brarario.drawpal.R
import com.brarario.drawpal.photoeditor.di.MultiTouchListener
import com.brarario.drawpal.photoeditor.model.ViewType
import com.brarario.drawpal.photoeditor.utils.BoxHelper
import com.brarario.drawpal.photoeditor.utils.GraphicManager
import com.brarario.drawpal.photoeditor.utils.PhotoEditorViewState
import com.brarario.drawpal.photoeditor.view.PhotoEditorView

/**
 * A view on the editor's canvas, inflated from layoutId. Subclasses find their views in
 * setupView, which runs while this class is built, and answer a tap in clickView. The layout's
 * imgPhotoEditorClose removes the graphic; a selected graphic shows a border on frmBorder and that
 * close button.
 */
abstract class Graphic(
    val context: Context,
    layoutId: Int,
    val viewType: ViewType,
    val graphicManager: GraphicManager?
) {
    val rootView: View = LayoutInflater.from(context).inflate(layoutId, null)

    init {
        setupView(rootView)
        rootView.findViewById<View>(R.id.imgPhotoEditorClose)?.setOnClickListener {
            graphicManager?.removeView(this)
        }
    }

    abstract fun setupView(rootView: View)

    abstract fun clickView(view: View, boxHelper: BoxHelper, viewState: PhotoEditorViewState)

    /**
     * Selects the graphic if it is not selected, else takes the selection off.
     */
    fun toggleSelection() {
        val frmBorder = rootView.findViewById<View>(R.id.frmBorder) ?: return
        val selected = !frmBorder.isSelected
        frmBorder.isSelected = selected
        frmBorder.background = if (selected) {
            GradientDrawable().apply {
                setStroke((BORDER_WIDTH * context.resources.displayMetrics.density).toInt(), Color.GRAY)
            }
        } else {
            null
        }
        rootView.findViewById<View>(R.id.imgPhotoEditorClose)?.visibility =
            if (selected) View.VISIBLE else View.GONE
    }

    /**
     * The gesture control for this graphic's MultiTouchListener: a tap calls clickView with the
     * root view; a long press has no action.
     */
    fun buildGestureController(
        photoEditorView: PhotoEditorView,
        viewState: PhotoEditorViewState
    ): MultiTouchListener.OnGestureControl {
        val boxHelper = BoxHelper(photoEditorView, viewState)
        return object : MultiTouchListener.OnGestureControl {
            override fun onClick() {
                clickView(rootView, boxHelper, viewState)
            }

            override fun onLongClick() {
            }
        }
    }

    companion object {
        private const val BORDER_WIDTH = 1f
    }
}
