/*
 * Draws an equilateral triangle by dragging. startShape records one corner of a bounding box, and
 * moveShape tracks the opposite corner, rebuilding path after moves of at least TOUCH_TOLERANCE;
 * stopShape only logs. The triangle is inscribed in a circle centered in the box, with radius half
 * the box's smaller side.
 */
package com.brarario.drawpal.photoeditor.shape

import android.graphics.Path
import android.graphics.PointF
import android.util.Log
import com.brarario.drawpal.photoeditor.view.DrawingView
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

/**
 * A custom triangle shape class that extends  AbstractShape
 */
class TriangleShape : AbstractShape("TriangleShape") {

    /**
     * These hold the position at the last rebuild; both start at 0, so the first move is compared
     * with the origin.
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
        if (dx >= DrawingView.TOUCH_TOLERANCE || dy >= DrawingView.TOUCH_TOLERANCE) {
            path = createTrianglePath()
            lastX = x
            lastY = y
        }
    }

    private fun createTrianglePath(): Path {
        val trianglePath = Path()

        // Calculate the center of the triangle
        val centerX = (left + right) / 2
        val centerY = (top + bottom) / 2

        // Calculate the radius based on the drag positions
        val radius = minOf(abs(right - left), abs(bottom - top)) / 2

        // The apex sits straight above the center, and the base corners sit 30 degrees below
        // horizontal on each side. With radius 40, the base corners are about 34.64 left and right
        // of center and 20 below it.
        val points = listOf(
            PointF(centerX, centerY - radius),
            PointF(centerX - radius * cos(Math.toRadians(30.0)).toFloat(), centerY + radius * sin(Math.toRadians(30.0)).toFloat()),
            PointF(centerX + radius * cos(Math.toRadians(30.0)).toFloat(), centerY + radius * sin(Math.toRadians(30.0)).toFloat())
        )

        // Create a path using the calculated points
        trianglePath.moveTo(points[0].x, points[0].y)
        trianglePath.lineTo(points[1].x, points[1].y)
        trianglePath.lineTo(points[2].x, points[2].y)
        trianglePath.close()

        return trianglePath
    }

    override fun stopShape() {
        Log.d(tag, "stopShape")
    }
}
