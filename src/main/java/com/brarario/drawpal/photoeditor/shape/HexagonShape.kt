/*
 * Builds a regular hexagon inscribed in the largest circle that fits the dragged box, rebuilding
 * it as the drag moves. startShape fixes one corner, moveShape tracks the other and regenerates
 * the path after a move of at least the tolerance, and stopShape only logs.
 */
package com.brarario.drawpal.photoeditor.shape

import android.graphics.Path
import android.graphics.PointF
import android.util.Log
import com.brarario.drawpal.photoeditor.view.DrawingView
import kotlin.math.abs

// 涂鸦图形-多边形
class HexagonShape : AbstractShape("HexagonShape") {

    private var lastX: Float = 0f
    private var lastY: Float = 0f

    override fun startShape(x: Float, y: Float) {
        Log.d(tag, "startShape@ $x,$y")
        left = x
        top = y
    }

    override fun moveShape(x: Float, y: Float) {
        right = x
        bottom = y
        val mx = abs(x - lastX)
        val my = abs(y - lastY)
        if (mx >= DrawingView.TOUCH_TOLERANCE || my >= DrawingView.TOUCH_TOLERANCE) {
            path = createHexagonPath()
            lastX = x
            lastY = y
        }
    }


    private fun createHexagonPath(): Path {
        val path = Path()
        val centerX = (left + right) / 2
        val centerY = (top + bottom) / 2
        // The radius comes from the shorter side, so a 200-by-100 box centered at (100, 50) gives
        // 50 and a first vertex at about (143.3, 25).
        val halfSize = Math.min(abs(right - left), abs(bottom - top)) / 2

        val vertices = mutableListOf<PointF>()
        for (i in 0 until 6) {
            val angle = i * Math.PI / 3 - Math.PI / 6
            val p = PointF(
                    centerX + (halfSize * Math.cos(angle)).toFloat(),
                    centerY + (halfSize * Math.sin(angle)).toFloat())
            vertices.add(p)
        }
        path.moveTo(vertices[0].x, vertices[0].y)
        // Runs through index 6, which wraps to vertex 0 so that the last edge returns to the
        // start.
        for (i in 1..vertices.size) {
            val p = vertices[i % vertices.size]
            path.lineTo(p.x, p.y)
        }
        path.close()

        return path
    }

    override fun stopShape() {
        Log.d(tag, "stopShape")
    }
}
