/*
 * Draws freehand strokes and shapes over an image view by turning touches into shape objects kept
 * on stacks for undo and redo. A touch down picks a shape class from currentShapeBuilder's type
 * and pairs it with a paint from createPaint. It pushes the pair onto drawShapes, and later moves
 * and the lift go to that shape. onDraw paints every drawShapes entry, then an offscreen bitmap;
 * when redraw is set it replays the PaintData list into that bitmap. The drag-pen listener
 * receives touch points, finished strokes and undo or redo, and drawHistory adds a ready path as a
 * shape.
 */
package com.brarario.drawpal.photoeditor.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.MaskFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import com.brarario.drawpal.data.entity.BrushType
import com.brarario.drawpal.data.entity.PaintData
import com.brarario.drawpal.data.reponse.Brush
import com.brarario.drawpal.extensions.dp2px
import com.brarario.drawpal.photoeditor.event.BrushViewChangeListener
import com.brarario.drawpal.photoeditor.event.ShapeType
import com.brarario.drawpal.photoeditor.model.ShapeAndPaint
import com.brarario.drawpal.photoeditor.shape.AbstractShape
import com.brarario.drawpal.photoeditor.shape.AngleShape
import com.brarario.drawpal.photoeditor.shape.BrushShape
import com.brarario.drawpal.photoeditor.shape.HeartShape
import com.brarario.drawpal.photoeditor.shape.HexagonShape
import com.brarario.drawpal.photoeditor.shape.LineShape
import com.brarario.drawpal.photoeditor.shape.OvalShape
import com.brarario.drawpal.photoeditor.shape.PentagonShape
import com.brarario.drawpal.photoeditor.shape.RectangleShape
import com.brarario.drawpal.photoeditor.shape.RoundedStarShape
import com.brarario.drawpal.photoeditor.shape.ShapeBuilder
import com.brarario.drawpal.photoeditor.shape.TriangleShape
import com.brarario.drawpal.ui.interfaces.OnDragPenListener

import java.util.Stack

class DrawingView : AppCompatImageView {

    private var mX = 0f
    private var mY = 0f
    /**
     * Reset and started at each touch down outside ruler mode, and drawn live by onDraw while
     * redraw is false. init also stores this same object in its first PaintData.
     */
    private val path by lazy { Path() }
    /**
     * Offscreen ARGB_8888 bitmap, painted over the shapes in onDraw; canvas draws into it.
     */
    var bitmap: Bitmap? = null
    private var canvas: Canvas? = null
    private var bitmapPaint: Paint? = null
    /**
     * These last* values feed createPaint and endShape, and keepingTool saves and restores them.
     */
    private var lastMaskFilter: MaskFilter? = null
    private var lastColor = 0
    private var lastStrokeWidth = 0f
    private var lastPathEffect: DashPathEffect? = null
    /**
     * Strokes that redraw() replays into the bitmap; undo moves the newest one to undoList and
     * redo moves it back.
     */
    private val pathList = ArrayList<PaintData>()
    private val undoList = ArrayList<PaintData>()
    /**
     * Screen size from init at first, then the view size from onSizeChanged; undo reuses them to
     * rebuild the bitmap.
     */
    private var width = 1
    private var height = 1
    private var radius = 1f
    /**
     * When true, the next onDraw replays pathList into the bitmap instead of drawing path, and
     * redraw() clears it.
     */
    private var redraw = false
    private var undoPaint: Paint? = null
    /**
     * Number of trailing pathList entries that clearFromLastWatcher removes.
     */
    private var watcher = 0
    var isDrawingEnabled = false
        private set
    private var isErasing = false
    private var isDrawRuler = false
    private var viewChangeListener: BrushViewChangeListener? = null
    lateinit var currentShapeBuilder: ShapeBuilder
    /**
     * Renames the generated setter so it does not clash on the JVM with the explicit
     * setOnDragPenListener below, which has the same signature.
     */
    @set:JvmName("assignOnDragPenListener")
    var onDragPenListener: OnDragPenListener? = null
    internal var currentShape: ShapeAndPaint? = null
    /**
     * Everything onDraw paints, bottom first; entries are nullable and onDraw skips nulls.
     */
    internal val drawShapes: Stack<ShapeAndPaint?> by lazy { Stack() }
    internal val redoShapes: Stack<ShapeAndPaint?> by lazy { Stack() }

    companion object {
        const val TOUCH_TOLERANCE = 4f
        /**
         * Stroke width createPaint uses while erasing, until eraserSize is reassigned.
         */
        const val DEFAULT_ERASER_SIZE = 50f
    }

    var eraserSize = DEFAULT_ERASER_SIZE

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(context)
    }

    /**
     * Replaces the bitmap with a blank one of the new size, so anything drawn into the old one is
     * gone. Setting redraw makes the next onDraw replay pathList into it, and undo calls this with
     * an unchanged size for that reason.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        width = w
        height = h
        redraw = true
        // Bitmap.createBitmap throws for a zero width or height, so this relies on a nonzero size;
        // undo checks for that before calling it.
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        if (bitmap != null) {
            canvas = Canvas(bitmap!!)
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        createPaint()

        try {
            // Order matters: shapes first, then the bitmap drawn over them with bitmapPaint, then
            // the live path or a replay.
            for (shapeAndPaint in drawShapes) {
                if (shapeAndPaint != null) {
                    shapeAndPaint.shape.draw(canvas, shapeAndPaint.paint)
                }
            }
            canvas.drawColor(Color.TRANSPARENT)

            bitmap?.run {
                canvas.drawBitmap(this, 0f, 0f, bitmapPaint)
            }

            // redraw() draws into the offscreen bitmap, which this pass has already painted, so a
            // replay shows only when the view draws again.
            if (!redraw) {
                canvas.drawPath(path, createPaint())
            } else {
                redraw()
            }
        } catch (e: Exception) {
            // Any exception ends this pass early and is only logged.
            Log.e("onDraw", e.message.toString())
        }
    }

    /**
     * Builds a new stroke paint on each call. Example: builder size 12 while drawing gives width
     * 12. After brushEraser it gives eraserSize 50, a transparent color and CLEAR, so the stroke
     * wipes the pixels under it.
     */
    private fun createPaint(): Paint {
        val paint = Paint()

        paint.isAntiAlias = true
        paint.isDither = true
        paint.color = lastColor
        paint.style = Paint.Style.STROKE
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeWidth = lastStrokeWidth
        paint.maskFilter = lastMaskFilter
        paint.pathEffect = lastPathEffect
        paint.xfermode = PorterDuffXfermode(if (isErasing) PorterDuff.Mode.CLEAR else PorterDuff.Mode.SRC_OVER)
        // These two lines replace the width and color taken from lastStrokeWidth and lastColor
        // above. The builder's size and color win unless erasing, which uses eraserSize and
        // transparent.
        paint.strokeWidth = if (isErasing) eraserSize else currentShapeBuilder.shapeSize
        paint.color = if (isErasing) Color.TRANSPARENT else currentShapeBuilder.shapeColor
        // With a null opacity, the alpha stays the one carried by the color set above.
        currentShapeBuilder.shapeOpacity?.let {
            // The opacity is already a paint alpha, 0 to 255.
            // While erasing, alpha is forced to 1.
            paint.alpha = if (!isErasing) it else 1
        }
        return paint
    }

    /**
     * true turns drawing on and erasing off and shows the view; false sets isErasing but also
     * turns drawing off, so touches pass through and the view is not hidden.
     */
    fun enableDrawing(brushDrawMode: Boolean) {
        isDrawingEnabled = brushDrawMode
        isErasing = !brushDrawMode
        if (brushDrawMode) {
            visibility = View.VISIBLE
        }
    }

    private fun setBrushColor(color: Int) {
        createPaint().color = currentShapeBuilder.shapeColor
        // lastColor is what endShape reports in PaintData; createPaint sets it and then overrides
        // it with the builder color.
        lastColor = color
    }

    /**
     * A width of 0 or less keeps the previous value, and 12 is used if that is 0; example: width
     * -1 with lastStrokeWidth 0 stores 12. The result is saved under "stroke" for init to read.
     */
    private fun setBrushStrokeWidth(width: Float) {
        val paint = createPaint()
        if (width > 0) {
            lastStrokeWidth = width
        }
        if (lastStrokeWidth == 0f) {
            lastStrokeWidth = 12f
        }
        paint.strokeWidth = lastStrokeWidth
        undoPaint = paint

        context
            .getSharedPreferences("paint", Context.MODE_PRIVATE)
            .edit()
            .putFloat("stroke", lastStrokeWidth)
            .apply()
    }

    /**
     * Sets the mask filter for this id using the current radius. Dotted and dashed also get a dash
     * path effect, and every other id clears it. The id is saved under "id" so init can restore
     * the brush.
     */
    private fun setBrushType(id: Int) {
        val paint = createPaint()
        lastMaskFilter = idToMaskFilter(id, radius)
        paint.maskFilter = lastMaskFilter
        if (id == BrushType.BRUSH_DOTTED.type) { // Dotted
            paint.style = Paint.Style.STROKE
            lastPathEffect = createDashPathEffect(true)
            paint.pathEffect = lastPathEffect
        } else if (id == BrushType.BRUSH_DASHED.type) { // Dashed
            lastPathEffect = createDashPathEffect(false)
            paint.pathEffect = lastPathEffect
        } else {
            lastPathEffect = null
            paint.pathEffect = null
        }
        undoPaint = paint

        context
            .getSharedPreferences("paint", Context.MODE_PRIVATE)
            .edit()
            .putInt("id", id)
            .apply()
    }

    /**
     * Intervals are on then off: the dash uses dp2px(20), the gap dp2px(20) for dots or dp2px(30)
     * for dashes. Phase 0 starts the pattern with a dash.
     */
    private fun createDashPathEffect(isDot: Boolean = false): DashPathEffect {
        val gapDp = if (isDot) 20f else 30f
        val dashLength = context.dp2px(20f)
        val gapLength = context.dp2px(gapDp)
        return DashPathEffect(floatArrayOf(dashLength.toFloat(), gapLength.toFloat()), 0f)
    }

    /**
     * Unlike enableDrawing(false), this keeps touch handling on, so new strokes are painted in
     * erase mode by createPaint.
     */
    fun brushEraser() {
        isDrawingEnabled = true
        isErasing = true
    }

    /**
     * Blur ignores radius and uses 26; emboss, dotted and solid share setSolidBrush. Dashed and
     * any unknown id fall through to setNormalBrush.
     */
    private fun idToMaskFilter(id: Int, radius: Float): MaskFilter {
        return when (id) {
            BrushType.BRUSH_NEON.type -> // Neon
                Brush.setNeonBrush(radius)

            BrushType.BRUSH_BLUR.type -> // Blur
                Brush.setBlurBrush(26f)

            BrushType.BRUSH_INNER.type -> // Inner
                Brush.setInnerBrush(radius)

            BrushType.BRUSH_EMBOSS.type -> // Emboss
                Brush.setSolidBrush(radius)

            BrushType.BRUSH_DOTTED.type -> // Dotted
                Brush.setSolidBrush(radius)

            BrushType.BRUSH_SOLID.type -> // Solid
                Brush.setSolidBrush(radius)

            else -> Brush.setNormalBrush() // Normal
        }
    }

    /**
     * Each stroke gets a fresh base paint with only its stored color, width and mask filter. It
     * gets no path effect, opacity or xfermode, and undoPaint ends up holding the paint of the
     * last stroke.
     */
    private fun redraw() {
        for (pathData in pathList) {
            undoPaint = setPaintAttrs()
            undoPaint?.color = pathData.color
            undoPaint?.strokeWidth = pathData.strokeWidth
            val maskFilter = pathData.maskFilter
            undoPaint?.maskFilter = maskFilter
            undoPaint?.let { canvas?.drawPath(pathData.path, it) }
        }
        redraw = false
    }

    /**
     * Base stroke paint with no color or width; callers fill those in.
     */
    private fun setPaintAttrs(): Paint {
        val paint = Paint()
        paint.isAntiAlias = true
        paint.isDither = true
        paint.style = Paint.Style.STROKE
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeCap = Paint.Cap.ROUND
        return paint
    }

    /**
     * Erase the drawn path
     * @return False if there is nothing left to undo, otherwise True
     */
    fun undo(): Boolean {
        // The listener sees the top shape before it moves to redoShapes.
        if (!drawShapes.empty()) {
            drawShapes.peek()?.let {
                onDragPenListener?.undo(it)
            }
            redoShapes.push(drawShapes.pop())
            invalidate()
        }

        // Called even when there was nothing to undo.
        viewChangeListener?.onViewRemoved(this)

        try {
            redraw = true
            if (pathList.isNotEmpty()) {
                // After moving the newest stroke, onSizeChanged blanks the bitmap and the next
                // onDraw replays the strokes left in pathList.
                undoList.add(pathList.removeAt(pathList.size - 1))
                if (width > 0 && height > 0) {
                    onSizeChanged(width, height, width, height)
                }
                invalidate()
            }
        } catch (e: Exception) {
            val message = e.message!!
            Log.e("onUndo", message)
        }
        // Reports only the shape stack; with one shape, undo returns false whatever pathList
        // holds.
        return !drawShapes.empty()
    }

    /**
     * Redraw the deleted path
     * @return False if there is nothing left to redo, otherwise True
     */
    fun redo(): Boolean {
        if (!redoShapes.empty()) {
            redoShapes.peek()?.let {
                onDragPenListener?.redo(it)
            }
            drawShapes.push(redoShapes.pop())
            invalidate()
        }

        // Called even when there was nothing to redo.
        viewChangeListener?.onViewAdd(this)

        // A restored stroke lies on top of the rest, so it is drawn straight into the bitmap with
        // no full replay.
        if (undoList.isNotEmpty()) {
            val pathData = undoList[undoList.size - 1]
            pathList.add(undoList.removeAt(undoList.size - 1))
            // This stroke is drawn, as redraw() draws each PaintData, with the color, width and
            // mask filter stored in it, not the current createPaint settings.
            canvas?.drawPath(pathData.path, setPaintAttrs().apply { color = pathData.color; strokeWidth = pathData.strokeWidth; maskFilter = pathData.maskFilter })
            invalidate()
        }
        return !redoShapes.empty()
    }

    /**
     * Adds a finished path as a shape without touch events, onStartDrawing or clearing redoShapes.
     * Like createShape, it changes the tool fields, which keepingTool puts back.
     */
    fun drawHistory(path: Path) {
        var shape: AbstractShape = BrushShape()
        // The Brush case also changes lastColor, the saved width, the mask filter and the path
        // effect. Line turns ruler mode on, and any unmatched type keeps BrushShape and leaves
        // isDrawRuler as it was.
        when (currentShapeBuilder.shapeType) {
            is ShapeType.Oval -> {
                shape = OvalShape()
                isDrawRuler = false
            }

            is ShapeType.Brush -> {
                setBrushColor(currentShapeBuilder.shapeColor)
                setBrushStrokeWidth(currentShapeBuilder.shapeSize)
                when ((currentShapeBuilder.shapeType as ShapeType.Brush).brushType) {
                    BrushType.BRUSH_SOLID -> setBrushType(BrushType.BRUSH_SOLID.type)

                    BrushType.BRUSH_NEON -> setBrushType(BrushType.BRUSH_NEON.type)

                    BrushType.BRUSH_INNER -> setBrushType(BrushType.BRUSH_INNER.type)

                    BrushType.BRUSH_BLUR -> setBrushType(BrushType.BRUSH_BLUR.type)

                    BrushType.BRUSH_EMBOSS -> setBrushType(BrushType.BRUSH_EMBOSS.type)

                    BrushType.BRUSH_DOTTED -> setBrushType(BrushType.BRUSH_DOTTED.type)

                    BrushType.BRUSH_DASHED -> setBrushType(BrushType.BRUSH_DASHED.type)

                    else -> setBrushType(BrushType.BRUSH_NORMAL.type)
                }
                shape = BrushShape()
                isDrawRuler = false
            }

            is ShapeType.Rectangle -> {
                shape = RectangleShape()
                isDrawRuler = false
            }

            is ShapeType.Line -> {
                shape = LineShape(context)
                isDrawRuler = true
            }

            is ShapeType.Star -> {
                shape = RoundedStarShape()
                isDrawRuler = false
            }

            is ShapeType.Triangle -> {
                shape = TriangleShape()
                isDrawRuler = false
            }

            is ShapeType.Pentagon -> {
                shape = PentagonShape()
                isDrawRuler = false
            }

            is ShapeType.Hexagon -> {
                shape = HexagonShape()
                isDrawRuler = false
            }

            is ShapeType.Angle -> {
                shape = AngleShape()
                isDrawRuler = false
            }

            is ShapeType.Heart -> {
                shape = HeartShape()
                isDrawRuler = false
            }

            is ShapeType.Arrow -> {
                shape = LineShape(context, (currentShapeBuilder.shapeType as ShapeType.Arrow).pointerLocation)
                isDrawRuler = false
            }

            else -> {

            }
        }
        shape.path = path
        // The paint reflects the builder and eraser state at the moment of this call.
        drawShapes.push(ShapeAndPaint(shape, createPaint()))
        invalidate()

        viewChangeListener?.onViewAdd(this)
    }

    /**
     * Pop and push leave the stack order unchanged; an empty stack is left alone, and a null top
     * is pushed back as is.
     */
    fun updateDrawAndIndex(index: Int) {
        if (!drawShapes.empty()) {
            val top = drawShapes.pop()
            top?.let {
                it.shape.index = index
            }
            drawShapes.push(top)
        }
    }

    fun undoDrawServer(index: Int) {
        // Removes every shape with this index anywhere in the stack and keeps the order of the
        // rest. Null entries never match and stay, and redoShapes and the listeners are left
        // alone.
        val newList = drawShapes.filterNot { it?.shape?.index == index }.toMutableList()
        drawShapes.clear()
        drawShapes.addAll(newList)
        invalidate()
    }

    fun clearWatcherList() {
        watcher = 0
    }

    /**
     * watcher must not exceed pathList's size, or removeAt throws on the emptied list. Only the
     * list changes here, and the bitmap follows it at the next replay.
     */
    fun clearFromLastWatcher() {
        for (i in 0 until watcher) {
            pathList.removeAt(pathList.size - 1)
        }
        watcher = 0
        invalidate()
    }

    /**
     * Only the shape stacks are emptied; pathList, undoList and the bitmap keep their strokes.
     */
    fun clearAll() {
        drawShapes.clear()
        redoShapes.clear()
        invalidate()
    }

    fun setBrushViewChangeListener(brushViewChangeListener: BrushViewChangeListener) {
        viewChangeListener = brushViewChangeListener
    }

    fun setOnDragPenListener(onDragPenListener: OnDragPenListener?) {
        this.onDragPenListener = onDragPenListener
    }

    /**
     * Runs [draw], which may switch tools to draw a stroke received from the room, then gives back
     * the tool, colour, size and brush that this user had.
     */
    fun keepingTool(draw: () -> Unit) {
        // Only the builder reference is saved, so fields changed on the same builder object inside
        // draw stay changed. currentShape and the stacks are not restored.
        val builder = currentShapeBuilder
        val eraser = eraserSize
        val drawing = isDrawingEnabled
        val erasing = isErasing
        val ruler = isDrawRuler
        val color = lastColor
        val width = lastStrokeWidth
        val maskFilter = lastMaskFilter
        val pathEffect = lastPathEffect
        draw()
        currentShapeBuilder = builder
        eraserSize = eraser
        isDrawingEnabled = drawing
        isErasing = erasing
        isDrawRuler = ruler
        lastColor = color
        lastStrokeWidth = width
        lastMaskFilter = maskFilter
        lastPathEffect = pathEffect
    }

    /**
     * While drawing is off, returns false so the touch reaches views below; otherwise every event
     * is consumed and followed by invalidate, including actions not handled here.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isDrawingEnabled) {
            val touchX = event.x
            val touchY = event.y
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    onTouchEventDown(touchX, touchY)
                }

                MotionEvent.ACTION_MOVE -> {
                    onTouchEventMove(touchX, touchY)
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    onTouchEventUp(touchX, touchY)
                }
            }
            invalidate()
            return true
        }
        return false
    }

    private fun onTouchEventDown(touchX: Float, touchY: Float) {
        createShape()
        currentShape?.shape?.startShape(touchX, touchY)
        // In ruler mode the view's path keeps its earlier contents; only the shape receives the
        // start point.
        if (!isDrawRuler) {
            path.reset()
            path.moveTo(touchX, touchY)
            mX = touchX
            mY = touchY
        }
        onDragPenListener?.touchDown(touchX, touchY)
    }

    private fun onTouchEventMove(touchX: Float, touchY: Float) {
        currentShape?.shape?.moveShape(touchX, touchY)
        // Every move goes to the shape and the listener, with no minimum distance.
        onDragPenListener?.touchMove(touchX, touchY)
    }

    /**
     * A cancel finishes the shape in the same way as a lift.
     */
    private fun onTouchEventUp(touchX: Float, touchY: Float) {
        currentShape?.shape?.run {
            stopShape()
            endShape(touchX, touchY)
        }
    }

    /**
     * Same shape choice as drawHistory, but the new pair becomes currentShape for the moves and
     * lift that follow.
     */
    private fun createShape() {
        var shape: AbstractShape = BrushShape()
        when (currentShapeBuilder.shapeType) {
            is ShapeType.Oval -> {
                shape = OvalShape()
                isDrawRuler = false
            }

            is ShapeType.Brush -> {
                setBrushColor(currentShapeBuilder.shapeColor)
                setBrushStrokeWidth(currentShapeBuilder.shapeSize)
                when ((currentShapeBuilder.shapeType as ShapeType.Brush).brushType) {
                    BrushType.BRUSH_SOLID -> setBrushType(BrushType.BRUSH_SOLID.type)

                    BrushType.BRUSH_NEON -> setBrushType(BrushType.BRUSH_NEON.type)

                    BrushType.BRUSH_INNER -> setBrushType(BrushType.BRUSH_INNER.type)

                    BrushType.BRUSH_BLUR -> setBrushType(BrushType.BRUSH_BLUR.type)

                    BrushType.BRUSH_EMBOSS -> setBrushType(BrushType.BRUSH_EMBOSS.type)

                    BrushType.BRUSH_DOTTED -> setBrushType(BrushType.BRUSH_DOTTED.type)

                    BrushType.BRUSH_DASHED -> setBrushType(BrushType.BRUSH_DASHED.type)

                    else -> setBrushType(BrushType.BRUSH_NORMAL.type)
                }
                shape = BrushShape()
                isDrawRuler = false
            }

            is ShapeType.Rectangle -> {
                shape = RectangleShape()
                isDrawRuler = false
            }

            is ShapeType.Line -> {
                shape = LineShape(context)
                isDrawRuler = true
            }

            is ShapeType.Star -> {
                shape = RoundedStarShape()
                isDrawRuler = false
            }

            is ShapeType.Triangle -> {
                shape = TriangleShape()
                isDrawRuler = false
            }

            is ShapeType.Pentagon -> {
                shape = PentagonShape()
                isDrawRuler = false
            }

            is ShapeType.Hexagon -> {
                shape = HexagonShape()
                isDrawRuler = false
            }

            is ShapeType.Angle -> {
                shape = AngleShape()
                isDrawRuler = false
            }

            is ShapeType.Heart -> {
                shape = HeartShape()
                isDrawRuler = false
            }

            is ShapeType.Arrow -> {
                shape = LineShape(context, (currentShapeBuilder.shapeType as ShapeType.Arrow).pointerLocation)
                isDrawRuler = false
            }

            else -> {

            }
        }
        // The paint is captured at touch down, so tool changes during the drag do not affect this
        // shape.
        currentShape = ShapeAndPaint(shape, createPaint())
        drawShapes.push(currentShape)

        viewChangeListener?.onStartDrawing()
    }

    private fun endShape(touchX: Float, touchY: Float) {
        // A tap with no drag leaves no shape: the entry pushed in createShape is removed again.
        // Of it, only the end of drawing is reported.
        if (currentShape?.shape?.hasBeenTapped() == true) {
            drawShapes.remove(currentShape)
            viewChangeListener?.onStopDrawing()
            return
        }
        // A new stroke ends what undo had left to redo.
        redoShapes.clear()
        // Runs only when a view change listener is set, so without one the drag-pen listener gets
        // no touchUp either.
        viewChangeListener?.run {
            if (lastMaskFilter != null) {
                // The listener receives lastColor and lastStrokeWidth (the eraser's size while
                // erasing), not the builder values that createPaint actually painted with.
                val pathData = PaintData(lastColor, if (isErasing) eraserSize else lastStrokeWidth, lastMaskFilter!!, currentShape?.shape?.path!!)

                onDragPenListener?.touchUp(pathData)
            }
            // Reported after touchUp, and even when no PaintData was made.
            onStopDrawing()
            onViewAdd(this@DrawingView)
        }
    }

    private fun init(c: Context) {
        // A hardware layer gives the view its own buffer, so CLEAR strokes from createPaint clear
        // that buffer to transparent.
        this.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        // Starts hidden; enableDrawing(true) shows it.
        this.visibility = GONE
        currentShapeBuilder = ShapeBuilder()
        lastColor = Color.RED
        // Restores the width saved by setBrushStrokeWidth, 12 if none.
        lastStrokeWidth = c
            .getSharedPreferences("paint", Context.MODE_PRIVATE)
            .getFloat("stroke", 12f)

        val brushId = c
            .getSharedPreferences("paint", Context.MODE_PRIVATE)
            .getInt("id", BrushType.BRUSH_NORMAL.type)

        // Dotted and dashed restore only the path effect and leave lastMaskFilter null. That skips
        // the initial PaintData and the touchUp report until a Brush shape sets a filter.
        if (brushId == BrushType.BRUSH_DOTTED.type) {
            lastPathEffect = createDashPathEffect(true)
        } else if (brushId == BrushType.BRUSH_DASHED.type) {
            lastPathEffect = createDashPathEffect(false)
        } else {
            lastPathEffect = null
            lastMaskFilter = idToMaskFilter(brushId, radius)
        }
        // currentShapeBuilder must already be assigned, because createPaint reads it and an unset
        // lateinit would throw.
        undoPaint = createPaint()
        redraw = false
        val displayMetrics = c.resources.displayMetrics
        // Screen size is used until onSizeChanged supplies the view's own size.
        width = displayMetrics.widthPixels
        height = displayMetrics.heightPixels
        bitmap = Bitmap.createBitmap(
            displayMetrics.widthPixels,
            displayMetrics.heightPixels, Bitmap.Config.ARGB_8888
        )
        if (bitmap != null) {
            canvas = Canvas(bitmap!!)
        }
        if (lastMaskFilter != null) {
            // This entry shares the view's path object, so a replay draws whatever path holds at
            // that time.
            pathList.add(PaintData(lastColor, lastStrokeWidth, lastMaskFilter!!, path))
        }
        // Dithered paint used by onDraw to draw the bitmap.
        bitmapPaint = Paint(Paint.DITHER_FLAG)
    }
}
