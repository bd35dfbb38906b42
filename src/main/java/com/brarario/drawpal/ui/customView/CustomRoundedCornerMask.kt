/*
 * A ConstraintLayout that outlines and clips its own area, paints a background image or colour
 * inside it, and then draws its children inside that clip. setCornerRadii stores the corner radii,
 * the hexagon and ellipse flags, the rotation angle and the ellipse half-axes, then invalidates;
 * dispatchDraw reads all of that state on each pass. A rotated hexagon and a centred ellipse are
 * each stroked and clipped when their flags are set. After that either the background drawable is
 * clipped to a rounded rectangle and scaled down, or a rounded rectangle is filled with the
 * background colour. Clips intersect, and any exception while drawing is printed and swallowed.
 */
package com.brarario.drawpal.ui.customView

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.brarario.drawpal.R
import java.io.ByteArrayOutputStream
import kotlin.math.cos
import kotlin.math.sin

class CustomRoundedCornerMask @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val path = Path()
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var borderColor = 0
    /**
     * Eight values in the order Path.addRoundRect expects: an x radius and a y radius for
     * top-left, top-right, bottom-right, then bottom-left.
     */
    private var cornerRadii = FloatArray(8) { 0f }
    private var backgroundColor = 0
    private var backgroundImage: Drawable? = null
    /**
     * The explicit JVM setter name keeps the generated setter from having the same JVM signature
     * as the explicit setRadius(Float) below.
     */
    @set:JvmName("assignRadius")
    var radius = 0f
    @set:JvmName("assignTypeRadius")
    var typeRadius = ""
    private var isHexagon = false
    var rotationAngle = 0f
    private var isElip = false
    private var horizontalRadius = 0F
    private var verticalRadius = 0f

    /**
     * Sets a black border, a white fill and the frame_default drawable, so dispatchDraw takes the
     * image branch unless that lookup yields null.
     */
    init {
        borderColor = ContextCompat.getColor(context, android.R.color.black)
        backgroundColor = ContextCompat.getColor(context, android.R.color.white)
        backgroundImage = ContextCompat.getDrawable(context, R.drawable.frame_default)

        backgroundPaint.color = backgroundColor
    }

    fun setRadius(radius: Float) {
        this.radius = radius
    }

    fun setTypeRadius(typeRadius: String) {
        this.typeRadius = typeRadius
    }

    /**
     * Each corner gets equal x and y radii, so every corner is a circular arc. The default
     * arguments switch off the hexagon and ellipse flags whenever the caller omits them.
     */
    fun setCornerRadii(
        topLeft: Float,
        topRight: Float,
        bottomRight: Float,
        bottomLeft: Float,
        isHexagon: Boolean = false,
        isElip: Boolean = false,
        rotationAngle: Float = 0F,
        horizontalRadius: Float = 0f,
        verticalRadius: Float = 0f,
    ) {
        this.isHexagon = isHexagon
        this.isElip = isElip
        this.rotationAngle = rotationAngle
        this.horizontalRadius = horizontalRadius
        this.verticalRadius = verticalRadius
        cornerRadii[0] = topLeft
        cornerRadii[1] = topLeft

        cornerRadii[2] = topRight
        cornerRadii[3] = topRight

        cornerRadii[4] = bottomRight
        cornerRadii[5] = bottomRight

        cornerRadii[6] = bottomLeft
        cornerRadii[7] = bottomLeft
        invalidate()
    }

    /**
     * Clears every child of the given parent, which need not be this view, so that the child
     * passed in becomes its only child.
     */
    fun addView(parent: ViewGroup, child: View?, layoutParams: LayoutParams) {
        if (parent.childCount > 0) {
            parent.removeAllViews()
        }
        parent.addView(child, layoutParams)
    }

    override fun dispatchDraw(canvas: Canvas) {
        try {
            // The save count is taken before any clip, so restoreToCount removes every clip added
            // during this pass.
            val count = canvas.save()
            val stroke = Paint()
            stroke.color = borderColor
            stroke.style = Paint.Style.STROKE
            stroke.strokeWidth = 1f
            if (isHexagon) {
                val path = Path()
                val centerX = width / 2f
                val centerY = height / 2f
                // Half the smaller side is used so the vertices reach the nearer pair of edges: a
                // 200x100 view gives centre (100,50) and radius 50.
                val radius = minOf(centerX, centerY)
                path.moveTo(
                    centerX + radius * cos(Math.toRadians(0.0 + rotationAngle)).toFloat(),
                    centerY + radius * sin(Math.toRadians(0.0 + rotationAngle)).toFloat()
                )
                // Vertices are placed every 60 degrees, offset by rotationAngle. The i=0 vertex
                // repeats the moveTo point; with no rotation it lies at (centerX+radius, centerY).
                for (i in 0..5) {
                    val x = centerX + radius * Math.cos(Math.toRadians(60.0 * i + rotationAngle)).toFloat()
                    val y = centerY + radius * Math.sin(Math.toRadians(60.0 * i + rotationAngle)).toFloat()
                    path.lineTo(x, y)
                }
                path.close()
                canvas.drawPath(path, stroke)
                canvas.clipPath(path)
            }
            // The half-axes are absolute values from setCornerRadii and do not depend on view
            // size: a 300x300 view with 100 and 50 clips to x 50..250 and y 100..200.
            if (isElip) {
                val stroke = Paint()
                stroke.color = borderColor
                stroke.style = Paint.Style.STROKE
                stroke.strokeWidth = 1f
                val centerX = width / 2f
                val centerY = height / 2f
                val oval = Path()
                oval.addOval(
                    centerX - horizontalRadius,
                    centerY - verticalRadius,
                    centerX + horizontalRadius,
                    centerY + verticalRadius,
                    Path.Direction.CW
                )
                oval.close()
                canvas.drawPath(oval, stroke)
                canvas.clipPath(oval)
            }
            // This clip intersects any hexagon or ellipse clip above it, so the image shows only
            // where all of them overlap.
            if (backgroundImage != null) {
                val borderRect = RectF(0f, 0f, width.toFloat(), height.toFloat())

                val path = Path()
                path.addRoundRect(borderRect, cornerRadii, Path.Direction.CW)

                canvas.drawPath(path, stroke)
                canvas.clipPath(path)

                val bm = backgroundImage!!.drawableToBitmap()
                // Half the view size is passed as the target, and calculateInSampleSize turns it
                // into a power-of-two downscale.
                val reqWidth = width / 2
                val reqHeight = height / 2

                val options = BitmapFactory.Options().apply {
                    inSampleSize = calculateInSampleSize(bm?.width ?: 0, bm?.height ?: 0, reqWidth, reqHeight)
                }

                // The bitmap is encoded to PNG and decoded again because inSampleSize only applies
                // when decoding. The smaller result is then stretched back over borderRect.
                val stream = ByteArrayOutputStream()
                bm?.compress(Bitmap.CompressFormat.PNG, 100, stream)
                val byteArray = stream.toByteArray()
                val bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size, options)
                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, null, borderRect, null)
                }
                // Only the decoded copy is recycled, since bm may be the BitmapDrawable's own
                // bitmap.
                bitmap?.recycle()
            } else {
                val borderRect = RectF(0f, 0f, width.toFloat(), height.toFloat())
                val fillPaint = Paint()
                fillPaint.color = backgroundColor
                canvas.drawPath(path, stroke)
                // drawRoundRect takes a single rx/ry pair, so here the top-left radius is used for
                // all four corners.
                canvas.drawRoundRect(borderRect, cornerRadii[0], cornerRadii[1], fillPaint)
            }
            // Children are drawn after the background and stay inside every clip applied above.
            super.dispatchDraw(canvas)
            canvas.restoreToCount(count)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A BitmapDrawable returns its own bitmap. Any other drawable is rendered into a new ARGB_8888
     * bitmap at its intrinsic size, and a null receiver gives a blank 1x1 bitmap.
     */
    private fun Drawable?.drawableToBitmap(): Bitmap? {
        if (this is BitmapDrawable) {
            return bitmap
        }

        val bitmap = Bitmap.createBitmap(
            this?.intrinsicWidth ?: 1, this?.intrinsicHeight ?: 1, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        this?.setBounds(0, 0, canvas.width, canvas.height)
        this?.draw(canvas)
        return bitmap
    }

    /**
     * The factor doubles while the halved source, divided by it, still meets both targets. For a
     * 1000x800 source and a 250x200 target: 500/1 and 400/1 pass, giving 2; 250 and 200 pass,
     * giving 4; then 125 fails, so it returns 4.
     */
    private fun calculateInSampleSize(
        width: Int, height: Int, reqWidth: Int, reqHeight: Int
    ): Int {
        var inSampleSize = 1

        if (height > reqHeight || width > reqWidth) {
            val halfHeight: Int = height / 2
            val halfWidth: Int = width / 2

            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }

        return inSampleSize
    }
}
