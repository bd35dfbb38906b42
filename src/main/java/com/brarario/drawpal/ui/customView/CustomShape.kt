/*
 * An ImageView that draws a stroked circle, triangle, heart or star over a transparent image.
 * startDraw records the Shape, sets the paint colour and stroke width from it, and replaces the
 * image with a blank bitmap at the size of the shape's drawable. onDraw then picks a draw method
 * by the shape's resourceId and sizes the figure from the dimensions saved in onSizeChanged. One
 * paint and one path are shared by all draw methods: init sets fill-and-stroke with SRC_IN, and
 * startDraw later switches the style to stroke. A null shape or any other resource id draws only
 * the image.
 */
package com.brarario.drawpal.ui.customView

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.brarario.drawpal.R
import com.brarario.drawpal.data.entity.Shape
import kotlin.math.sqrt

class CustomShape : AppCompatImageView {
    /**
     * A single lazy Paint and Path are reused by every draw method; the path is reset only in
     * startDraw.
     */
    private val paint: Paint by lazy { Paint() }
    private val path: Path by lazy { Path() }
    private var canvas: Canvas? = null
    var bitmap: Bitmap? = null
        private set
    /**
     * These fields shadow the View size getters and are set only in onSizeChanged, so before the
     * first layout they are 0 and every figure shrinks to the origin.
     */
    private var width = 0
    var shape: Shape? = null
    private var height = 0

    constructor(context: Context) : super(context) { init(context) }
    constructor(context: Context, attr: AttributeSet) : super(context, attr) { init(context) }
    constructor(context: Context, attr: AttributeSet, defStyle: Int) : super(
        context, attr, defStyle
    ) {
        init(context)
    }

    /**
     * Throws if the shape's resource cannot be loaded. The drawable is shown only until
     * setImageBitmap replaces it with blankBitmap at the drawable's intrinsic size.
     */
    fun startDraw(shape: Shape) {
        // The shape is stored first so that the invalidate at the end redraws with the matching
        // branch in onDraw.
        this.shape = shape
        visibility = VISIBLE
        setBackgroundColor(Color.TRANSPARENT)
        val drawable = ContextCompat.getDrawable(context, shape.resourceId)
        val blankBitmap = Bitmap.createBitmap(
            1 * drawable!!.intrinsicWidth,
            1 * drawable.intrinsicHeight, Bitmap.Config.ARGB_8888
        )

        val canvas = Canvas(blankBitmap)

        this.setImageDrawable(drawable)
        paint.color = shape.colorCode
        paint.flags = Paint.ANTI_ALIAS_FLAG
        paint.style = Paint.Style.STROKE
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeWidth = shape.stroke.toFloat()
        // The shared path still holds whatever the heart or star methods added. Resetting it
        // afterwards lets the next onDraw build those outlines from an empty path.
        canvas.drawPath(path, paint)
        path.reset()
        bitmap = blankBitmap
        this.setImageBitmap(bitmap)
        invalidate()
    }

    /**
     * Only the overlay stops; the bitmap and the image currently shown are kept.
     */
    fun clearData() {
        visibility = VISIBLE
        setBackgroundColor(Color.TRANSPARENT)
        shape = null
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        width = w
        height = h
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        this.canvas = canvas
        if (canvas != null) {
            val resourceId = shape?.resourceId
            // There is no else branch, so unknown ids add nothing on top of super.onDraw.
            when (resourceId) {
                R.drawable.ic_circle_empty -> {
                    drawCircle(canvas)
                }

                R.drawable.ic_triangle -> {
                    drawTriangle(canvas)
                }

                R.drawable.ic_heart -> {
                    drawHeart(canvas)
                }

                R.drawable.ic_shape_star -> {
                    drawStar(canvas)
                }
            }
        }
    }

    private fun drawCircle(canvas: Canvas) {
        val w = width
        val h = height

        // The radius is a fifth of the diagonal: a 300x400 view has a 500 diagonal, giving radius
        // 100 at (150,200).
        canvas.drawCircle(
            w / 2f, h / 2f,
            (sqrt((w * w + h * h).toFloat()) / 5), paint
        )
    }

    private fun drawTriangle(canvas: Canvas) {

        val w = width.toFloat()
        val h = height.toFloat()

        // For a 200x300 view, size is 120 and the offset is 120·√3/3 ≈ 69.3. The apex lands at
        // (100, 80.7) and the base runs from x 40 to 160 at y 219.3.
        val size = Math.min(w, h) * 0.6f
        val centerX = w / 2f
        val centerY = h / 2f

        val x1 = centerX
        val y1 = centerY - (sqrt(3.0) / 3.0) * size

        val x2 = centerX - size / 2
        val y2 = centerY + (sqrt(3.0) / 3.0) * size

        val x3 = centerX + size / 2
        val y3 = centerY + (sqrt(3.0) / 3.0) * size

        canvas.drawLine(x1.toFloat(), y1.toFloat(), x2.toFloat(), y2.toFloat(), paint)
        canvas.drawLine(x2.toFloat(), y2.toFloat(), x3.toFloat(), y3.toFloat(), paint)
        canvas.drawLine(x3.toFloat(), y3.toFloat(), x1.toFloat(), y1.toFloat(), paint)
    }

    private fun drawHeart(canvas: Canvas) {
        // Starts at the notch a fifth of the way down and curves round the left lobe to the bottom
        // point at full height. It then mirrors up the right lobe, with every control point a
        // fraction of width or height.
        path.moveTo(width / 2f, height / 5f)
        path.cubicTo(
            width * 5f / 14f, 0f, 0f, height / 15f, width / 28f, height * 2f / 5f
        )
        path.cubicTo(
            width / 14f, height * 2f / 3, width * 3f / 7f, height * 5f / 6f, width / 2f, height.toFloat()
        )
        path.cubicTo(
            width * 4f / 7f, height * 5f / 6f, width * 13f / 14f, height * 2f / 3f, width * 27f / 28, height * 2f / 5f
        )
        path.cubicTo(
            width.toFloat(), height / 15f, width * 9f / 14f, 0f, width / 2f, height / 5f
        )
        path.close()

        canvas.drawPath(path, paint)
    }

    private fun drawStar(canvas: Canvas) {
        // Star points are laid out relative to half of the smaller view side
        val size = width.coerceAtMost(getHeight()) / 2f
        // The offset centres a box 2·size wide horizontally, but y is not offset. A 400x600 view
        // gives size 200, its top tip at (200,100) and the cross bar at y 168.
        val left = (width / 2).toFloat() - size
        // The star is drawn by joining alternate tips: left, right, lower-left, top, lower-right,
        // then back to left.
        path.moveTo(left + size * 0.5f, size * 0.84f)
        path.lineTo(size * 1.5f + left, size * 0.84f)
        path.lineTo(size * 0.68f + left, size * 1.45f)
        path.lineTo(size * 1.0f + left, size * 0.5f)
        path.lineTo(left + size * 1.32f, size * 1.45f)
        path.lineTo(left + size * 0.5f, size * 0.84f)
        path.close()

        canvas.drawPath(path, paint)
    }


    private fun init(context: Context) {
        paint.apply {
            isAntiAlias = true
            flags = Paint.ANTI_ALIAS_FLAG
            style = Paint.Style.FILL_AND_STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            // With SRC_IN, shape pixels take the alpha of what is already under them, so strokes
            // appear only over pixels drawn earlier. startDraw never changes this transfer mode.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        }
    }
}
