/*
 * Describes one stroke: its colour, width, mask filter and Path. Defaults are evaluated on each
 * construction, so every instance without a given path gets its own new empty Path.
 */
package com.brarario.drawpal.data.entity

import android.graphics.MaskFilter
import android.graphics.Path
import androidx.annotation.ColorInt
import com.brarario.drawpal.data.reponse.Brush

data class PaintData(
    @ColorInt val color: Int,
    val strokeWidth: Float,
    val maskFilter: MaskFilter = Brush.setSolidBrush(20f),
    val path: Path = Path(),
    val isLocal: Boolean = true,
    val index: Int = 0
)
