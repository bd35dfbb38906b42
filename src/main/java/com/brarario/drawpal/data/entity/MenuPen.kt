/*
 * Pen menu entry whose defaults describe the normal brush and its line icon.
 */
package com.brarario.drawpal.data.entity

import com.brarario.drawpal.R

data class MenuPen(
    val name: String = "Normal",
    val resourceId: Int = R.drawable.ic_pen_line_normal,
    val typePen: BrushType = BrushType.BRUSH_NORMAL
)
