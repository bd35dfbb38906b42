/*
 * Outlines a rectangle between the touch-down point and the finger, with a fresh path on each move
 * so only the latest drag shows.
 */
package com.brarario.drawpal.photoeditor.shape

import android.graphics.Path

/**
 * A rectangle from the touch-down point to the finger.
 */
class RectangleShape : AbstractShape("RectangleShape") {

    override fun startShape(x: Float, y: Float) {
        left = x
        top = y
    }

    override fun moveShape(x: Float, y: Float) {
        right = x
        bottom = y
        val rectangle = Path()
        // Sorting the corners lets a drag up or left work: from (50, 80) to (10, 20) gives left
        // 10, top 20, right 50, bottom 80.
        rectangle.addRect(minOf(left, right), minOf(top, bottom), maxOf(left, right), maxOf(top, bottom), Path.Direction.CW)
        path = rectangle
    }

    override fun stopShape() {
    }
}
