package com.brarario.drawpal.data.reponse

import android.graphics.BlurMaskFilter
import android.graphics.MaskFilter

/**
 * Mask filters for the brush types: neon keeps the stroke and glows around it, blur softens it,
 * inner shades its inside, solid keeps the stroke and adds a glow, normal leaves it plain.
 */
object Brush {

    fun setNeonBrush(radius: Float): MaskFilter = BlurMaskFilter(radius, BlurMaskFilter.Blur.SOLID)

    fun setBlurBrush(radius: Float): MaskFilter = BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL)

    fun setInnerBrush(radius: Float): MaskFilter = BlurMaskFilter(radius, BlurMaskFilter.Blur.INNER)

    fun setSolidBrush(radius: Float): MaskFilter = BlurMaskFilter(radius, BlurMaskFilter.Blur.SOLID)

    fun setNormalBrush(): MaskFilter = MaskFilter()
}
