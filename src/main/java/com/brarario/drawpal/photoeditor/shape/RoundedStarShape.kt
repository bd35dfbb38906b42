/*
 * Draws a five-pointed star by dragging. startShape records one corner of a bounding box, and
 * moveShape tracks the opposite corner, rebuilding path when the pointer has moved at least
 * TOUCH_TOLERANCE on either axis since the last rebuild; stopShape only logs. The star is centered
 * in the box and sized by the box's smaller side.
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
 * A custom rounded star shape class that extends AbstractShape
 */
class RoundedStarShape : AbstractShape ("RoundedStarShape"){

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
            path = createRoundedStarPath()
            lastX = x
            lastY = y
        }
    }

    private fun createRoundedStarPath(): Path {
        val roundedStarPath = Path()

        val centerX = (left + right) / 2
        val centerY = (top + bottom) / 2

        val radius = minOf(abs(right - left), abs(bottom - top)) / 2
        // Inner vertices sit at 40% of the outer radius: a radius of 50 gives 20.
        val innerRadius = radius / 2.5f

        val points = mutableListOf<PointF>()
        for (i in 0 until 10) {
            // Ten vertices sit 36 degrees apart, with even i on the outer radius and odd i on the
            // inner one; i = 0 lies at angle 0, directly right of the center.
            val angle = Math.toRadians((i * 36).toDouble())
            val radiusToUse = if (i % 2 == 0) radius else innerRadius
            val x = centerX + (radiusToUse * cos(angle)).toFloat()
            val y = centerY + (radiusToUse * sin(angle)).toFloat()
            points.add(PointF(x, y))
        }

        // Create a path using the calculated points
        roundedStarPath.moveTo(points[0].x, points[0].y)
        for (i in points.indices) {
            val nextIndex = (i + 1) % points.size
            val controlX = (points[i].x + points[nextIndex].x) / 2
            val controlY = (points[i].y + points[nextIndex].y) / 2
            // Each edge is a cubic whose first control point is the edge's start and whose second
            // is its midpoint; the last edge wraps back to points[0].
            roundedStarPath.cubicTo(points[i].x, points[i].y, controlX ,controlY , points[nextIndex].x, points[nextIndex].y)
        }
        roundedStarPath.close()

        return roundedStarPath
    }

    override fun stopShape() {
        Log.d(tag, "stopShape")
    }
}
