package com.brarario.drawpal.photoeditor.shape

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import com.brarario.drawpal.photoeditor.view.DrawingView

/**
 * A shape drawn by one touch: startShape on touch-down, moveShape on each move, stopShape on
 * touch-up. Subclasses keep the touched corners in left/top/right/bottom and build path from them.
 * index is the stroke's number on the drawing server, -1 until the server gives one.
 */
abstract class AbstractShape(protected val tag: String) {

    var path = Path()
    var index = -1

    protected var left = 0f
    protected var top = 0f
    protected var right = 0f
    protected var bottom = 0f

    abstract fun startShape(x: Float, y: Float)

    abstract fun moveShape(x: Float, y: Float)

    abstract fun stopShape()

    fun draw(canvas: Canvas, paint: Paint) {
        canvas.drawPath(path, paint)
    }

    /**
     * True when the path covers less than the touch tolerance both ways: a tap, not a drag.
     */
    fun hasBeenTapped(): Boolean {
        val bounds = RectF()
        path.computeBounds(bounds, true)
        return bounds.width() < DrawingView.TOUCH_TOLERANCE && bounds.height() < DrawingView.TOUCH_TOLERANCE
    }
}
