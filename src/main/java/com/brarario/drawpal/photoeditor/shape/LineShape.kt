package com.brarario.drawpal.photoeditor.shape

import android.content.Context
import android.graphics.Path
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

/**
 * A straight line from the touch-down point to the finger. With a pointerLocation it is an arrow:
 * each named end gets two head strokes of ARROW_HEAD_LENGTH dp, ARROW_HEAD_ANGLE degrees off the
 * line.
 */
class LineShape(
    private val context: Context,
    private val pointerLocation: ArrowPointerLocation? = null
) : AbstractShape("LineShape") {

    override fun startShape(x: Float, y: Float) {
        left = x
        top = y
    }

    override fun moveShape(x: Float, y: Float) {
        right = x
        bottom = y
        val line = Path()
        line.moveTo(left, top)
        line.lineTo(right, bottom)
        if (pointerLocation == ArrowPointerLocation.END || pointerLocation == ArrowPointerLocation.BOTH) {
            addArrowHead(line, right, bottom, left, top)
        }
        if (pointerLocation == ArrowPointerLocation.START || pointerLocation == ArrowPointerLocation.BOTH) {
            addArrowHead(line, left, top, right, bottom)
        }
        path = line
    }

    /**
     * Adds the head at (tipX, tipY) of the line that comes from (fromX, fromY).
     */
    private fun addArrowHead(line: Path, tipX: Float, tipY: Float, fromX: Float, fromY: Float) {
        val length = ARROW_HEAD_LENGTH * context.resources.displayMetrics.density
        val angle = atan2((fromY - tipY).toDouble(), (fromX - tipX).toDouble())
        val spread = Math.toRadians(ARROW_HEAD_ANGLE)
        line.moveTo(tipX, tipY)
        line.lineTo(tipX + length * cos(angle + spread).toFloat(), tipY + length * sin(angle + spread).toFloat())
        line.moveTo(tipX, tipY)
        line.lineTo(tipX + length * cos(angle - spread).toFloat(), tipY + length * sin(angle - spread).toFloat())
    }

    override fun stopShape() {
    }

    companion object {
        private const val ARROW_HEAD_LENGTH = 16f
        private const val ARROW_HEAD_ANGLE = 30.0
    }
}
