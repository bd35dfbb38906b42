/*
 * Gives a view a rounded, tinted background whose paint carries a shadow sized from the view's
 * bottom padding. The shape is inset on all sides by that same padding inside a LayerDrawable,
 * which leaves room for the shadow, and getColorWithAlpha supplies the shadow's faded color.
 * getDirectChildViews lists a view's immediate children.
 */
package com.brarario.drawpal.extensions

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.brarario.drawpal.R
import kotlin.math.roundToInt

fun View.wrapInCustomShadow(
    shadowColor: Int,
    radiusValue: Int = 16,
    ratio: Float = 0.8f
) {
    val color = ContextCompat.getColor(context, shadowColor)
    val fillColor = ContextCompat.getColor(context, R.color.whiteFAFAFA)
    val shapeDrawable = ShapeDrawable()
    shapeDrawable.apply {
        setTint(color)
        // Blur radius is the bottom padding minus 4dp: 40px of padding at density 2 gives 40 - 8 =
        // 32px, and padding of exactly 4dp gives radius 0, which removes the shadow layer.
        paint.setShadowLayer(
            paddingBottom.toFloat() - 4.dpToPx(resources),
            0f,
            0f,
            getColorWithAlpha(color, ratio)
        )
        // Like paddingBottom and resources above, this resolves to the View, because ShapeDrawable
        // has no such member.
        setLayerType(View.LAYER_TYPE_HARDWARE, paint)
        shape = RoundRectShape(
            radiusValue.dpToPx(context.resources).run {
                // The eight values are the x and y radii of the four corners, all equal, so every
                // corner gets the same rounding.
                floatArrayOf(this, this, this, this, this, this, this, this)
            },
            null,
            null
        )
    }

    LayerDrawable(arrayOf<Drawable>(shapeDrawable)).apply {
        val padding = this@wrapInCustomShadow.paddingBottom
        // The inset equals the bottom padding on every side, leaving that margin around the shape
        // for the shadow to draw into.
        setLayerInset(0, padding, padding, padding, padding)
        background = this
    }
}

fun View.getColorWithAlpha(color: Int, ratio: Float): Int {
    // Only alpha is scaled: an opaque color (255) at ratio 0.8 gets 204, and red, green and blue
    // are unchanged.
    val alpha = (Color.alpha(color) * ratio).roundToInt()
    val red = Color.red(color)
    val green = Color.green(color)
    val blue = Color.blue(color)
    return Color.argb(alpha, red, green, blue)
}

/**
 * Returns immediate children in index order, and any view that is not a ViewGroup gives an empty
 * list.
 */
fun View.getDirectChildViews(): List<View> {
    val results = mutableListOf<View>()

    if (this is ViewGroup) {
        val childCount = childCount
        for (index in 0 until childCount) {
            val childView = getChildAt(index)!!
            results.add(childView)
        }
    }

    return results
}
