/*
 * Closed set of drawing tools, each keeping its own mutable settings.
 */
package com.brarario.drawpal.data.entity

import com.brarario.drawpal.R

sealed class PaintMode {
    object None : PaintMode()

    data class Ruler(
        var colorCode: Int = R.color.black,
        var stroke: Int = 10
    ) : PaintMode()

    /**
     * colorCode defaults to a color resource id, not a color value.
     */
    data class Pen(
        val penType: PenType,
        var colorCode: Int = R.color.black,
        var stroke: Int = 10
    ) : PaintMode()

    data class Eraser(
        var stroke: Int = 10
    ) : PaintMode()
}
