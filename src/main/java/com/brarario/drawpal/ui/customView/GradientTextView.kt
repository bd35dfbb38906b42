package com.brarario.drawpal.ui.customView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.brarario.drawpal.R

/**
 * A text view whose text is filled with a left-to-right gradient (startGradient to endGradient)
 * and, when strokeColor is set, outlined in that colour. Without a gradient the text keeps its
 * own colour.
 */
class GradientTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var hasGradient = false
    private var startColor = currentTextColor
    private var endColor = currentTextColor
    private var strokeColor = Color.TRANSPARENT
    private val strokeWidthPx = STROKE_WIDTH_DP * resources.displayMetrics.density

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.GradientTextView)
        hasGradient = typedArray.hasValue(R.styleable.GradientTextView_startGradient) ||
                typedArray.hasValue(R.styleable.GradientTextView_endGradient)
        startColor = typedArray.getColor(R.styleable.GradientTextView_startGradient, currentTextColor)
        endColor = typedArray.getColor(R.styleable.GradientTextView_endGradient, startColor)
        strokeColor = typedArray.getColor(R.styleable.GradientTextView_strokeColor, Color.TRANSPARENT)
        typedArray.recycle()
    }

    fun setGradientText(startColor: Int, endColor: Int) {
        this.startColor = startColor
        this.endColor = endColor
        hasGradient = true
        invalidate()
    }

    fun setStrokeColor(color: Int) {
        strokeColor = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // TextView sets the paint's colour from the text colour on every draw, so both passes
        // colour the text through a shader instead.
        if (strokeColor != Color.TRANSPARENT) {
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidthPx
            paint.shader = horizontalShader(strokeColor, strokeColor)
            super.onDraw(canvas)
        }
        paint.style = Paint.Style.FILL
        paint.shader = if (hasGradient) horizontalShader(startColor, endColor) else null
        super.onDraw(canvas)
    }

    private fun horizontalShader(start: Int, end: Int) =
        LinearGradient(0f, 0f, width.toFloat(), 0f, start, end, Shader.TileMode.CLAMP)

    companion object {
        private const val STROKE_WIDTH_DP = 2f
    }
}
