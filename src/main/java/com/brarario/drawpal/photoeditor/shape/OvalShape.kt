package com.brarario.drawpal.photoeditor.shape

import android.graphics.Path
import android.graphics.RectF

/**
 * An ellipse inside the rectangle from the touch-down point to the finger.
 */
class OvalShape : AbstractShape("OvalShape") {

    override fun startShape(x: Float, y: Float) {
        left = x
        top = y
    }

    override fun moveShape(x: Float, y: Float) {
        right = x
        bottom = y
        val oval = Path()
        oval.addOval(RectF(minOf(left, right), minOf(top, bottom), maxOf(left, right), maxOf(top, bottom)), Path.Direction.CW)
        path = oval
    }

    override fun stopShape() {
    }
}
