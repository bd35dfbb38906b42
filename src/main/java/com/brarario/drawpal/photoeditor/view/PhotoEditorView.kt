package com.brarario.drawpal.photoeditor.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

/**
 * The editor's canvas. source fills it from the bottom; the graphics a PhotoEditor adds lie over
 * it, and drawingView, once addDrawingView has attached it, takes the strokes.
 */
class PhotoEditorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val source: ImageView = AppCompatImageView(context)
    val drawingView: DrawingView = DrawingView(context)

    init {
        source.scaleType = ImageView.ScaleType.CENTER_CROP
        addView(source, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * Puts the drawing view on top of everything added so far; a second call does nothing.
     */
    fun addDrawingView() {
        if (drawingView.parent == null) {
            addView(drawingView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
    }
}
