package com.brarario.drawpal.photoeditor.event

import com.brarario.drawpal.data.entity.BrushType
import com.brarario.drawpal.photoeditor.shape.ArrowPointerLocation

/**
 * What the DrawingView draws on the next touch: a brush stroke of one BrushType, or one of the
 * shapes. An arrow is a line with a head at pointerLocation.
 */
sealed class ShapeType {

    data class Brush(val brushType: BrushType) : ShapeType()

    object Oval : ShapeType()

    object Rectangle : ShapeType()

    object Line : ShapeType()

    object Star : ShapeType()

    object Triangle : ShapeType()

    object Pentagon : ShapeType()

    object Hexagon : ShapeType()

    object Angle : ShapeType()

    object Heart : ShapeType()

    data class Arrow(val pointerLocation: ArrowPointerLocation = ArrowPointerLocation.END) : ShapeType()
}
