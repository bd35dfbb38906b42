package com.brarario.drawpal.photoeditor.event

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Path
import android.net.Uri
import com.brarario.drawpal.photoeditor.di.MultiTouchListener
import com.brarario.drawpal.photoeditor.item.Background
import com.brarario.drawpal.photoeditor.item.Sticker
import com.brarario.drawpal.photoeditor.model.BackgroundType
import com.brarario.drawpal.photoeditor.model.ViewType
import com.brarario.drawpal.photoeditor.shape.ShapeBuilder
import com.brarario.drawpal.photoeditor.utils.BoxHelper
import com.brarario.drawpal.photoeditor.utils.GraphicManager
import com.brarario.drawpal.photoeditor.utils.PhotoEditorViewState
import com.brarario.drawpal.photoeditor.view.DrawingView
import com.brarario.drawpal.photoeditor.view.PhotoEditorView

/**
 * Drives a PhotoEditorView: its background, the stickers on it, and the strokes of its
 * DrawingView (brush, shapes, eraser, undo and redo, strokes replayed from the drawing server).
 * It listens to the DrawingView, which reports a finished stroke only while a listener is set.
 */
class PhotoEditor private constructor(builder: Builder) : BrushViewChangeListener {

    private val photoEditorView: PhotoEditorView = builder.photoEditorView
    private val drawingView: DrawingView = photoEditorView.drawingView
    private val isTextPinchScalable: Boolean = builder.isTextPinchScalable
    private val viewState = PhotoEditorViewState()
    private val graphicManager = GraphicManager(photoEditorView, viewState)
    private val boxHelper = BoxHelper(photoEditorView, viewState)
    private var backgroundBottom: Background? = null

    init {
        drawingView.setBrushViewChangeListener(this)
    }

    /**
     * Lays the bottom background over the view's source and loads uri into it; an image that
     * fails to load shows the default background.
     */
    fun addBackgroundImageBottom(uri: Uri) {
        val background = Background(
            photoEditorView,
            MultiTouchListener(false),
            viewState,
            graphicManager,
            BackgroundType.BACKGROUND_BOTTOM.name
        )
        background.buildView(uri)
        graphicManager.addView(background)
        backgroundBottom = background
    }

    fun editImageBackground(bitmap: Bitmap, backgroundType: BackgroundType) {
        when (backgroundType) {
            BackgroundType.BACKGROUND_BOTTOM -> backgroundBottom?.buildView(bitmap)
        }
    }

    fun editImageBackground(uri: Uri, backgroundType: BackgroundType) {
        when (backgroundType) {
            BackgroundType.BACKGROUND_BOTTOM -> backgroundBottom?.buildView(uri)
        }
    }

    /**
     * Adds bitmap as a sticker with its own touch listener, so it moves, rotates and (when the
     * builder allowed pinch scaling) scales on its own.
     */
    fun addItem(bitmap: Bitmap) {
        val sticker = Sticker(photoEditorView, MultiTouchListener(isTextPinchScalable), viewState, graphicManager)
        sticker.buildView(bitmap)
        graphicManager.addView(sticker)
    }

    /**
     * true shows the DrawingView and lets it take strokes; false stops it taking them.
     */
    fun setBrushDrawingMode(brushDrawingMode: Boolean) {
        drawingView.enableDrawing(brushDrawingMode)
    }

    /**
     * The DrawingView keeps this very builder, so later changes to it reach the next stroke.
     */
    fun setShape(shapeBuilder: ShapeBuilder) {
        drawingView.currentShapeBuilder = shapeBuilder
    }

    fun setBrushEraserSize(brushEraserSize: Float) {
        drawingView.eraserSize = brushEraserSize
    }

    fun brushEraser() {
        drawingView.brushEraser()
    }

    fun undo(): Boolean = drawingView.undo()

    fun redo(): Boolean = drawingView.redo()

    /**
     * Removes every stroke and sticker; the bottom background stays as it is.
     */
    fun clearAllViews() {
        drawingView.clearAll()
        graphicManager.removeAllViews(ViewType.BACKGROUND)
        boxHelper.clearHelperBox()
    }

    /**
     * Draws path, a stroke received from the drawing server, with the current shape settings.
     */
    fun drawHistory(path: Path) {
        drawingView.drawHistory(path)
    }

    /**
     * Draws what [draw] draws, a stroke received from the drawing server in its sender's tool,
     * and leaves this user's own tool as it was.
     */
    fun keepingTool(draw: () -> Unit) {
        drawingView.keepingTool(draw)
    }

    fun updateDrawAndIndex(index: Int) {
        drawingView.updateDrawAndIndex(index)
    }

    fun undoDrawServer(index: Int) {
        drawingView.undoDrawServer(index)
    }

    override fun onViewAdd(drawingView: DrawingView) {
    }

    override fun onViewRemoved(drawingView: DrawingView) {
    }

    /**
     * A new stroke takes the selection off the graphics.
     */
    override fun onStartDrawing() {
        boxHelper.clearHelperBox()
    }

    override fun onStopDrawing() {
    }

    class Builder(val context: Context, val photoEditorView: PhotoEditorView) {

        var isTextPinchScalable = true
            private set

        fun setPinchTextScalable(textPinchScalable: Boolean): Builder {
            isTextPinchScalable = textPinchScalable
            return this
        }

        fun build(): PhotoEditor {
            return PhotoEditor(this)
        }
    }
}
