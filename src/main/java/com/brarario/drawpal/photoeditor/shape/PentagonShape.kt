/*
 * Draws a regular pentagon by dragging. startShape records one corner of a bounding box, and
 * moveShape tracks the opposite corner, rebuilding path once the pointer has moved far enough;
 * stopShape only logs. startShape must run first so that left and top are set before moveShape
 * uses them.
 */
package com.brarario.drawpal.photoeditor.shape

import android.graphics.Path
import android.graphics.PointF
import android.util.Log
import com.brarario.drawpal.photoeditor.view.DrawingView
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

/**
 * A custom pentagon shape class that extends AbstractShape
 */
class PentagonShape : AbstractShape ("PentagonShape"){

    /**
     * These hold the pointer position at the last path rebuild; both start at 0, so the first move
     * is measured from the origin.
     */
    private var lastX = 0f
    private var lastY = 0f
    override fun startShape(x: Float, y: Float){
        Log.d(tag, "startShape@ $x,$y")
        left = x
        top = y
    }

    override fun moveShape(x: Float, y: Float) {
        right = x
        bottom = y
        val dx = Math.abs(x - lastX)
        val dy = Math.abs(y - lastY)
        // right and bottom follow every move, but path is rebuilt only after a move of at least
        // TOUCH_TOLERANCE on either axis.
        if (dx >= DrawingView.TOUCH_TOLERANCE || dy >= DrawingView.TOUCH_TOLERANCE) {
            path = createPentagonPath()
            lastX = x
            lastY = y
        }
    }

    private fun createPentagonPath(): Path {
        val pentagonPath = Path()

        // Calculate the center of the pentagon
        val centerX = (left + right) / 2
        val centerY = (top + bottom) / 2

        // Calculate the radius based on the drag positions
        val radius = minOf(abs(right - left), abs(bottom - top)) / 2

        val points = mutableListOf<PointF>()
        for (i in 0 until 5) {
            // Vertices sit 72 degrees apart, starting at -90 degrees, which is straight up on
            // screen: a box from (0,0) to (100,60) gives center (50,30), radius 30 and first
            // vertex (50,0).
            val angle = i * 2 * PI / 5 - PI / 2
            val x = centerX + (radius * cos(angle)).toFloat()
            val y = centerY + (radius * sin(angle)).toFloat()
            points.add(PointF(x, y))
        }

        // Create a path using the calculated points
        pentagonPath.moveTo(points[0].x, points[0].y)
        for (i in points.indices) {
            val nextIndex = (i + 1) % points.size
            pentagonPath.lineTo(points[nextIndex].x, points[nextIndex].y)
        }
        pentagonPath.close()

        return pentagonPath
    }

    override fun stopShape() {
        Log.d(tag, "stopShape")
    }

}
