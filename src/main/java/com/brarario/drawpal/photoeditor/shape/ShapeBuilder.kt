package com.brarario.drawpal.photoeditor.shape

import android.graphics.Color
import androidx.annotation.ColorInt
import com.brarario.drawpal.data.entity.BrushType
import com.brarario.drawpal.photoeditor.event.ShapeType

/**
 * What the DrawingView draws next: shape type, stroke width, colour and opacity (a paint alpha,
 * 0..255; null keeps the colour's own). The DrawingView reads it on every touch, so changes to an
 * instance already set with PhotoEditor.setShape apply to the next stroke.
 */
class ShapeBuilder {

    var shapeType: ShapeType = ShapeType.Brush(BrushType.BRUSH_NORMAL)
        private set

    var shapeSize = DEFAULT_SHAPE_SIZE
        private set

    @ColorInt
    var shapeColor = DEFAULT_SHAPE_COLOR
        private set

    var shapeOpacity: Int? = DEFAULT_SHAPE_OPACITY
        private set

    fun withShapeType(shapeType: ShapeType): ShapeBuilder {
        this.shapeType = shapeType
        return this
    }

    fun withShapeSize(size: Float): ShapeBuilder {
        shapeSize = size
        return this
    }

    fun withShapeColor(@ColorInt color: Int): ShapeBuilder {
        shapeColor = color
        return this
    }

    fun withShapeOpacity(opacity: Int?): ShapeBuilder {
        shapeOpacity = opacity
        return this
    }

    companion object {
        const val DEFAULT_SHAPE_SIZE = 25f
        const val DEFAULT_SHAPE_COLOR = Color.BLACK
        val DEFAULT_SHAPE_OPACITY: Int? = null
    }
}
