/*
 * Builds a fixed-size rounded arrow outline centered in the box dragged out by a touch. startShape
 * records the first corner, moveShape updates the opposite corner and rebuilds the path only after
 * a move of at least the tolerance, and stopShape just logs.
 */
package com.brarario.drawpal.photoeditor.shape

import android.graphics.Path
import android.graphics.RectF
import android.util.Log
import com.brarario.drawpal.photoeditor.view.DrawingView
import kotlin.math.abs

// 圆角箭头
class AngleShape : AbstractShape("AngleShape") {

    /**
     * Last rebuild point; because both start at 0, the first move is measured from the origin.
     */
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
            path = createRoundedAnglePath()
            lastX = x
            lastY = y
        }
    }

    private fun createRoundedAnglePath(): Path {
        val path = Path()

        // 计算箭头的尺寸
        val length = 100f
        val angle = 60f // 箭头头部的角度
        // Half of 60 degrees is 30, giving about 86.6 here and 50 for the width, whatever the drag
        // size.
        val arrowHeadLength = length * Math.cos(Math.toRadians(angle.toDouble()) / 2)
        val arrowHeadWidth = length * Math.sin(Math.toRadians(angle.toDouble()) / 2)

        // 计算中心点
        val sx = (left + right) / 2
        val sy = (top + bottom) / 2

        // 绘制箭头头部的扇形弧度
        path.moveTo(sx - 10, sy)
        path.lineTo((sx + arrowHeadLength).toFloat(), (sy - arrowHeadWidth).toFloat())
        val borderVector = 10.0f // 圆弧外接矩形半边长的一半
        // A 40-by-40 oval on the center; arcTo first joins to the arc's start at -30 degrees, then
        // sweeps 60.
        path.arcTo(RectF(sx - borderVector * 2, sy - borderVector * 2, sx + borderVector * 2, sy + borderVector * 2), (-angle / 2), angle)
        path.lineTo((sx - arrowHeadLength).toFloat(), (sy - arrowHeadWidth).toFloat())
        path.arcTo(RectF(sx - borderVector * 2, sy - borderVector * 2, sx + borderVector * 2, sy + borderVector * 2), (angle / 2), angle)


        // 封闭路径
        path.close()

        return path
    }

    override fun stopShape() {
        Log.d(tag, "stopShape")
    }
}
