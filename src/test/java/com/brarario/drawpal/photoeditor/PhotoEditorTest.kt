/*
 * Tests the drawing engine under Robolectric. Each test gets a PhotoEditor over a new
 * PhotoEditorView, drives it with simulated touches from Finger.drag or the local pinch helper,
 * and then checks the shapes the drawing view holds and what the pen listener recorded. setUp has
 * a required order: add the bottom background, then the drawing view, then attach the listener,
 * then measure and lay out the editor. The layout step is what gives the touches a sized view to
 * land on.
 */
package com.brarario.drawpal.photoeditor

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Path
import android.graphics.RectF
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.brarario.drawpal.Finger
import com.brarario.drawpal.R
import com.brarario.drawpal.data.entity.PaintData
import com.brarario.drawpal.photoeditor.event.PhotoEditor
import com.brarario.drawpal.photoeditor.event.ShapeType
import com.brarario.drawpal.photoeditor.model.ShapeAndPaint
import com.brarario.drawpal.photoeditor.shape.BrushShape
import com.brarario.drawpal.photoeditor.shape.RectangleShape
import com.brarario.drawpal.photoeditor.shape.ShapeBuilder
import com.brarario.drawpal.photoeditor.utils.RDPPoint
import com.brarario.drawpal.photoeditor.view.FilterImageView
import com.brarario.drawpal.photoeditor.view.PhotoEditorView
import com.brarario.drawpal.ui.interfaces.OnDragPenListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The drawing engine as DrawViewActivity joins it: a PhotoEditor over a PhotoEditorView with the
 * bottom background and the drawing view, and an OnDragPenListener recording what the screen
 * would send to the room.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhotoEditorTest {

    /**
     * JUnit creates a new instance of this class for every test, so these lists always start
     * empty.
     */
    private lateinit var photoEditorView: PhotoEditorView
    private lateinit var photoEditor: PhotoEditor
    /**
     * Each PaintData that the drawing view passed to touchUp, which is what the screen would send
     * to the room.
     */
    private val sent = ArrayList<PaintData>()
    /**
     * The exact ShapeAndPaint instances passed to the listener's undo and redo callbacks, in call
     * order.
     */
    private val undone = ArrayList<ShapeAndPaint>()
    private val redone = ArrayList<ShapeAndPaint>()

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        photoEditorView = PhotoEditorView(context)
        photoEditor = PhotoEditor.Builder(context, photoEditorView).setPinchTextScalable(true).build()
        // Adding the background before the drawing view produces the child order that
        // clearAllViewsKeepsOnlyTheBackground expects: source, then background, then drawing view.
        photoEditor.addBackgroundImageBottom(Uri.parse(""))
        photoEditorView.addDrawingView()
        photoEditorView.drawingView.setOnDragPenListener(object : OnDragPenListener {
            override fun touchDown(touchX: Float, touchY: Float) {}
            override fun touchMove(touchX: Float, touchY: Float) {}
            override fun touchUp(paintData: PaintData) { sent.add(paintData) }
            override fun undo(shapeAndPaint: ShapeAndPaint) { undone.add(shapeAndPaint) }
            override fun redo(shapeAndPaint: ShapeAndPaint) { redone.add(shapeAndPaint) }
        })
        // Fixes the editor at 400 x 400 pixels, so every coordinate the tests drag through (up to
        // 340) lies inside it.
        photoEditorView.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        photoEditorView.layout(0, 0, 400, 400)
    }

    /**
     * A copied snapshot of the drawn shapes. A list taken before undo or redo keeps its old
     * contents, and its elements are nullable, hence the !! at call sites.
     */
    private val shapes get() = photoEditorView.drawingView.drawShapes.toList()

    /**
     * Fills a new RectF with the path's bounding box and returns it, so the tests can compare
     * where shapes end up.
     */
    private fun bounds(path: Path) = RectF().also { path.computeBounds(it, true) }

    @Test
    fun strokeIsDrawnSentUndoneAndRedone() {
        val shapeBuilder = ShapeBuilder().withShapeColor(Color.RED).withShapeSize(12f)
        photoEditor.setBrushDrawingMode(true)
        photoEditor.setShape(shapeBuilder)
        // The screen changes the opacity on the builder it already handed over (DrawViewActivity:828).
        shapeBuilder.withShapeOpacity(128)
        assertEquals(View.VISIBLE, photoEditorView.drawingView.visibility)

        // The last point is one pixel from the one before it, so the stroke ends almost where the
        // finger stopped.
        Finger.drag(photoEditorView.drawingView, 10f to 10f, 60f to 40f, 120f to 90f, 121f to 91f)

        // single() fails unless the whole drag produced exactly one stored shape.
        val stroke = shapes.single()!!
        assertTrue(stroke.shape is BrushShape)
        assertEquals(12f, stroke.paint.strokeWidth, 0f)
        // Shows that the opacity set on the builder after setShape still reached the stroke's
        // paint.
        assertEquals(128, stroke.paint.alpha)
        // Forcing the alpha byte to 0xFF compares only the RGB part. With alpha 128 the paint
        // colour is 0x80FF0000, and OR with 0xFF000000 gives 0xFFFF0000, which is Color.RED.
        assertEquals(Color.RED, stroke.paint.color or (0xFF shl 24))
        // The path sent to the room is the same object as the stroke's path, not an equal copy.
        assertSame(stroke.shape.path, sent.single().path)

        assertFalse(photoEditor.undo())
        assertTrue(shapes.isEmpty())
        // undo hands the listener the very instance it removed, so a remote delete can refer to
        // that stroke.
        assertSame(stroke, undone.single())

        assertFalse(photoEditor.redo())
        assertSame(stroke, shapes.single())
        assertSame(stroke, redone.single())
    }

    @Test
    fun tapWithoutDragLeavesNoStroke() {
        photoEditor.setBrushDrawingMode(true)
        // A one-pixel move between down and up must not leave a shape behind.
        Finger.drag(photoEditorView.drawingView, 50f to 50f, 51f to 50f)
        assertTrue(shapes.isEmpty())
    }

    @Test
    fun eraserStrokeClearsWithItsOwnSize() {
        photoEditor.setShape(ShapeBuilder())
        // The eraser has its own size, separate from the shape builder's size, and brushEraser
        // switches to it.
        photoEditor.setBrushEraserSize(40f)
        photoEditor.brushEraser()
        Finger.drag(photoEditorView.drawingView, 10f to 10f, 80f to 80f, 150f to 150f)

        val paint = shapes.single()!!.paint
        assertEquals(40f, paint.strokeWidth, 0f)
        assertEquals(Color.TRANSPARENT, paint.color)
        // The eraser clears pixels through the CLEAR blend mode with a transparent colour instead
        // of painting over them.
        assertEquals(android.graphics.BlendMode.CLEAR, paint.blendMode)
    }

    @Test
    fun rectangleSpansTheDrag() {
        photoEditor.setBrushDrawingMode(true)
        photoEditor.setShape(ShapeBuilder().withShapeType(ShapeType.Rectangle))
        // The drag runs from bottom-right to top-left and ends with a repeated point. The
        // rectangle still spans from the start point to the end point.
        Finger.drag(photoEditorView.drawingView, 120f to 80f, 60f to 50f, 20f to 30f, 20f to 30f)

        val shape = shapes.single()!!.shape
        assertTrue(shape is RectangleShape)
        // The bounds are normalised: left 20 and top 30 come from the end point, right 120 and
        // bottom 80 from the start point.
        assertEquals(RectF(20f, 30f, 120f, 80f), bounds(shape.path))
        assertSame(shape.path, sent.single().path)
    }

    @Test
    fun pointsToSendKeepTheEndsAndTheCornersBeyondEpsilon() {
        val path = Path().apply {
            moveTo(0f, 0f)
            lineTo(10f, 0.4f)
            lineTo(20f, -0.3f)
            lineTo(30f, 0f)
            lineTo(30.5f, 10f)
            lineTo(30f, 20f)
            lineTo(27f, 25f)
            lineTo(30f, 30f)
        }
        // With epsilon 1, (10, 0.4) and (20, -0.3) lie 0.4 and 0.3 from the segment (0,0)-(30,0),
        // and (30.5, 10) lies 0.5 from (30,0)-(30,20), so all three are dropped. (27, 25) lies 3
        // from (30,20)-(30,30), so it stays as a corner.
        assertEquals(
            listOf(0f to 0f, 30f to 0f, 30f to 20f, 27f to 25f, 30f to 30f),
            RDPPoint().simplifiedPoints(path, 1f)
        )
    }

    @Test
    fun remoteDeleteRemovesItsStrokeAndKeepsTheOrder() {
        photoEditor.setShape(ShapeBuilder())
        // Three horizontal lines at y 10, 20 and 30, drawn from history and tagged with room
        // indexes 1, 2 and 3.
        for (index in 1..3) {
            photoEditor.setBrushDrawingMode(true)
            photoEditor.drawHistory(Path().apply { moveTo(0f, index * 10f); lineTo(100f, index * 10f) })
            photoEditor.updateDrawAndIndex(index)
        }
        // Removes the stroke whose index is 2, chosen by index rather than by position, and leaves
        // the rest in their order.
        photoEditor.undoDrawServer(2)
        assertEquals(listOf(1, 3), shapes.map { it!!.shape.index })
    }

    @Test
    fun clearAllViewsKeepsOnlyTheBackground() {
        // A 20 x 20 sticker. With the stroke drawn next, the editor holds four children: source,
        // background, drawing view and sticker.
        photoEditor.addItem(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888))
        photoEditor.setBrushDrawingMode(true)
        Finger.drag(photoEditorView.drawingView, 10f to 10f, 80f to 80f, 150f to 150f)
        val background = photoEditorView.findViewWithTag<View>("IMG_Parent_Background_BACKGROUND_BOTTOM")
        assertEquals(4, photoEditorView.childCount)

        photoEditor.clearAllViews()

        assertTrue(shapes.isEmpty())
        // Clearing removes the sticker and every stroke but keeps the three base children, in the
        // same order.
        assertEquals(listOf(photoEditorView.source, background, photoEditorView.drawingView),
            (0 until photoEditorView.childCount).map { photoEditorView.getChildAt(it) })
    }

    @Test
    fun stickerMovesTurnsScalesAndIsSelectedByATap() {
        photoEditor.addItem(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888))
        // Added items are appended, so the newest sticker is the last child.
        val sticker = photoEditorView.getChildAt(photoEditorView.childCount - 1)
        val close = sticker.findViewById<View>(R.id.imgPhotoEditorClose)!!
        val border = sticker.findViewById<View>(R.id.frmBorder)!!
        assertFalse(border.isSelected)

        // A down and up at the same point count as a tap, which selects the border and shows the
        // close button.
        Finger.drag(sticker, 100f to 100f, 100f to 100f)
        assertTrue(border.isSelected)
        assertEquals(View.VISIBLE, close.visibility)

        // Moving from (100,100) to (130,140) shifts the sticker by exactly (30, 40).
        Finger.drag(sticker, 100f to 100f, 130f to 140f, 130f to 140f)
        assertEquals(30f, sticker.translationX, 0f)
        assertEquals(40f, sticker.translationY, 0f)

        // Translation is reset so the pinch starts from a plain state.
        sticker.translationX = 0f
        sticker.translationY = 0f
        // The finger spread goes from 10 px along x to 20 px along y. The distance doubles, giving
        // scale 2, and the direction turns a quarter, giving 90 degrees.
        pinch(sticker, floatArrayOf(0f, 0f, 10f, 0f), floatArrayOf(0f, 0f, 0f, 20f))
        assertEquals(2f, sticker.scaleX, 1e-4f)
        assertEquals(90f, sticker.rotation, 1e-3f)

        close.performClick()
        assertNull(sticker.parent)
    }

    /** Two fingers from (x0, y0, x1, y1) at start through each of [moves]. */
    private fun pinch(view: View, start: FloatArray, vararg moves: FloatArray) {
        // All events share one timestamp, so only their order matters.
        val time = SystemClock.uptimeMillis()
        // p holds x, y pairs, one pair per pointer. Pointer ids are 0 up to count - 1.
        fun event(action: Int, count: Int, p: FloatArray): MotionEvent {
            val properties = Array(count) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
            val coords = Array(count) { MotionEvent.PointerCoords().apply { x = p[it * 2]; y = p[it * 2 + 1] } }
            return MotionEvent.obtain(time, time, action, count, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
        }
        // The first finger goes down alone at the first start point.
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 1, start))
        // The pointer index is packed into the action bits, telling the view that pointer 1 is the
        // finger that went down.
        view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, start))
        // A move at the start spread gives the gesture its baseline before the real moves arrive.
        view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 2, start))
        moves.forEach { view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 2, it)) }
    }

    @Test
    fun heartSizeFollowsTheDragWidthNotItsPlace() {
        photoEditor.setBrushDrawingMode(true)
        photoEditor.setShape(ShapeBuilder().withShapeType(ShapeType.Heart))
        Finger.drag(photoEditorView.drawingView, 20f to 100f, 40f to 120f, 60f to 140f, 60f to 140f)
        // Both drags have the same 40 x 40 extent at different places, so equal widths show that
        // the size depends only on the drag's extent.
        Finger.drag(photoEditorView.drawingView, 300f to 100f, 320f to 120f, 340f to 140f, 340f to 140f)

        val (onTheLeft, onTheRight) = shapes.map { bounds(it!!.shape.path) }
        assertEquals(onTheLeft.width(), onTheRight.width(), 1e-3f)
        // The heart's drawn width stays under the 40 px drag width.
        assertTrue(onTheRight.width() < 40f)
    }

    @Test
    fun newStrokeAfterUndoLeavesNothingToRedo() {
        photoEditor.setBrushDrawingMode(true)
        photoEditor.setShape(ShapeBuilder())
        Finger.drag(photoEditorView.drawingView, 10f to 10f, 60f to 40f, 120f to 90f)
        photoEditor.undo()
        // Drawing a new stroke after undo drops the undone stroke from redo.
        Finger.drag(photoEditorView.drawingView, 200f to 200f, 250f to 260f, 300f to 300f)
        val stroke = shapes.single()

        assertFalse(photoEditor.redo())
        assertSame(stroke, shapes.single())
        // Since there was nothing to redo, the listener must not be called.
        assertTrue(redone.isEmpty())
    }

    @Test
    fun imagePinchHeldAtOneSpreadScalesAndTurnsOnce() {
        val context = RuntimeEnvironment.getApplication()
        val image = FilterImageView(context)
        // The parent gives the image a 100 x 100 size for the gesture to act on.
        ConstraintLayout(context).addView(image, ConstraintLayout.LayoutParams(100, 100))
        // The view handles its own touches.
        image.setOnTouchListener(image)
        val end = floatArrayOf(0f, 0f, 0f, -200f)
        // The spread goes from 100 px to 200 px with a quarter turn. The same end spread is sent
        // twice, and the second move must not scale or turn the image again.
        pinch(image, floatArrayOf(0f, 0f, -100f, 0f), end, end)

        assertEquals(2f, image.scaleX, 1e-4f)
        assertEquals(90f, image.rotation, 1e-3f)
    }
}
