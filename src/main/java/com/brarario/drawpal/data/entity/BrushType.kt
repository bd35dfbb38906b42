/*
 * Lists brush styles with integer codes 0 to 7 in declaration order, so each code equals the
 * constant's ordinal.
 */
package com.brarario.drawpal.data.entity

enum class BrushType(var type: Int) {
    BRUSH_NORMAL(0),
    BRUSH_NEON(1),
    BRUSH_INNER(2),
    BRUSH_BLUR(3),
    BRUSH_EMBOSS(4),
    BRUSH_DOTTED(5),
    BRUSH_DASHED(6),
    BRUSH_SOLID(7)
}
