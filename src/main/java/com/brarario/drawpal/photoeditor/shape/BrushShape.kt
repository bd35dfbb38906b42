package com.brarario.drawpal.photoeditor.shape

import android.graphics.Path
import com.brarario.drawpal.photoeditor.view.DrawingView
import kotlin.math.abs

/**
 * A free-hand stroke. Moves shorter than the touch tolerance on both axes are skipped; the others
 * are joined by quadratic curves through the midpoints, and the stroke ends at the last point.
 */
class BrushShape : AbstractShape("BrushShape") {

    private var lastX = 0f
    private var lastY = 0f

    override fun startShape(x: Float, y: Float) {
        path = Path()
        path.moveTo(x, y)
        left = x
        top = y
        lastX = x
        lastY = y
    }

    override fun moveShape(x: Float, y: Float) {
        if (abs(x - lastX) >= DrawingView.TOUCH_TOLERANCE || abs(y - lastY) >= DrawingView.TOUCH_TOLERANCE) {
            path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2)
            lastX = x
            lastY = y
        }
        right = x
        bottom = y
    }

    override fun stopShape() {
        path.lineTo(lastX, lastY)
    }
}
