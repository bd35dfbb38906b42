/*
 * Shape option holding a resource id, type string and drawing settings, defaulting to a normal
 * brush.
 */
package com.brarario.drawpal.data.entity

import com.brarario.drawpal.photoeditor.event.ShapeType

data class Shape(
    val name: String = "Shape",
    val resourceId: Int,
    val type: String,
    var colorCode: Int = 0,
    var stroke: Int = 10,
    var shapeType: ShapeType = ShapeType.Brush(BrushType.BRUSH_NORMAL)
)
