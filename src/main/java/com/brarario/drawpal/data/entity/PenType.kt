/*
 * Closed set of pen kinds that a PaintMode.Pen carries.
 */
package com.brarario.drawpal.data.entity

sealed class PenType {
    object BallpointPens : PenType()
    object BigMarker : PenType()
    object SmallMarker : PenType()
    object Pencil : PenType()
}
