/*
 * Builds a closed two-arc outline anchored at the gesture's first touch and sized by how far the
 * drag spans horizontally. startShape fixes left and top, moveShape stores the current point and
 * rebuilds after a move of at least the tolerance, and stopShape only logs.
 */
package com.brarario.drawpal.photoeditor.shape

import android.graphics.Path
import android.graphics.RectF
import android.util.Log
import com.brarario.drawpal.photoeditor.view.DrawingView
import kotlin.math.abs

// 涂鸦图形-心形
class HeartShape : AbstractShape("HeartShape") {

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
            path = createHeartPath()
            lastX = x
            lastY = y
        }
    }

    private fun createHeartPath(): Path {
        val path = Path()
        // Example: left=100, right=300 gives 50. Only left and top anchor the outline; right
        // enters only through the drag width.
        val widthQuarter = abs(right - left) / 4 // 拖动宽度的四分之一

        // 左半部分
        path.moveTo(left - widthQuarter, top)

        // 左侧半圆弧
        path.arcTo(RectF(left - widthQuarter - widthQuarter / 2, top - widthQuarter, left - widthQuarter / 2, top), 90f, 180f)
        // 上方半圆弧
        path.arcTo(RectF(left - widthQuarter, top - widthQuarter - widthQuarter / 2, left, top - widthQuarter / 2), 180f, 180f)
        // 连线回到起始角点
        path.lineTo(left, top)

        // With the example's 50, the arcs span x 25 to 75 and 50 to 100, and the path reaches
        // (100, top) before close returns it to (50, top); bottom never affects the outline.
        path.close()

        return path
    }

    override fun stopShape() {
        Log.d(tag, "stopShape")
    }
}
