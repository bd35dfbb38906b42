package com.brarario.drawpal.ui.interfaces

import com.brarario.drawpal.data.entity.PaintData
import com.brarario.drawpal.photoeditor.model.ShapeAndPaint

/**
 * Follows a finger drawing on the canvas, and the strokes that undo and redo take off or put back.
 */
interface OnDragPenListener {
    fun touchDown(touchX: Float, touchY: Float)
    fun touchMove(touchX: Float, touchY: Float)
    fun touchUp(paintData: PaintData)
    fun undo(shapeAndPaint: ShapeAndPaint)
    fun redo(shapeAndPaint: ShapeAndPaint)
}
