package com.brarario.drawpal.photoeditor.model

import android.graphics.Paint
import com.brarario.drawpal.photoeditor.shape.AbstractShape

/**
 * One entry of the DrawingView's history: a shape and the paint it was drawn with. Entries are
 * told apart by identity.
 */
class ShapeAndPaint(
    val shape: AbstractShape,
    val paint: Paint
)
