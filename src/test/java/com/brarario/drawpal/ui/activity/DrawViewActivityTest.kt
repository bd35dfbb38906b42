/*
 * Tests the drawing screen in draw-alone mode on a 360 by 800 dp configuration. Each test starts a
 * new DrawServer, points ServerSetting at it, builds the socket service and opens
 * DrawViewActivity. It then taps tool icons, their popups, bottom sheets and dialogs, and drags
 * one finger on the drawing view, checking the shapes' paints, icon tints, saved files and started
 * intents. The getters re-read the views on every access, and shapes copies the current list.
 * Every tap first runs the main looper a second ahead, and settle and waitFor keep the looper
 * running while Room, DataStore and Glide answer from their threads.
 */
package com.brarario.drawpal.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.PathMeasure
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.brarario.drawpal.Finger
import com.brarario.drawpal.R
import com.brarario.drawpal.data.entity.Shape
import com.brarario.drawpal.data.reponse.ShapeState
import com.brarario.drawpal.photoeditor.event.ShapeType
import com.brarario.drawpal.photoeditor.shape.AngleShape
import com.brarario.drawpal.photoeditor.shape.HeartShape
import com.brarario.drawpal.photoeditor.shape.HexagonShape
import com.brarario.drawpal.photoeditor.shape.LineShape
import com.brarario.drawpal.photoeditor.shape.OvalShape
import com.brarario.drawpal.photoeditor.shape.PentagonShape
import com.brarario.drawpal.photoeditor.shape.RectangleShape
import com.brarario.drawpal.photoeditor.shape.RoundedStarShape
import com.brarario.drawpal.photoeditor.shape.TriangleShape
import com.brarario.drawpal.photoeditor.view.PhotoEditorView
import com.brarario.drawpal.Host
import com.brarario.drawpal.socketIO.SocketIOService
import com.brarario.drawpal.ui.customView.CustomSeekBarHorizontal
import com.brarario.drawpal.ui.customView.contextMenu.tool.ContextMenuEraserView
import com.brarario.drawpal.ui.customView.contextMenu.tool.ContextMenuPencilView
import com.brarario.drawpal.ui.customView.contextMenu.tool.ContextMenuShapeView
import com.brarario.drawpal.ui.dialog.EditShapeDialog
import com.brarario.drawpal.utils.ServerSetting
import com.brarario.drawpal.vm.DrawViewModel
import com.brarario.drawpal.vm.MainViewModel
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar
import drawserver.DrawServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import java.io.File
import java.util.Objects
import java.time.Duration
import kotlin.math.ceil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast

/**
 * The drawing screen drawn alone, started from its own intent and driven through its views: the
 * tool icons, their popups and sheets, and touches on the drawing view.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class DrawViewActivityTest {

    /**
     * Started per test and stopped in close.
     */
    private lateinit var server: DrawServer
    private lateinit var activity: DrawViewActivity
    private lateinit var service: ServiceController<SocketIOService>
    private val app get() = RuntimeEnvironment.getApplication()
    private val editorView get() = find<PhotoEditorView>(R.id.photoEditorView)
    /**
     * A copy, so a list taken before a draw is not changed by it.
     */
    private val shapes get() = editorView.drawingView.drawShapes.toList()
    /**
     * Tint of the selected tool icon; gray is the tint of the other icons, as assertTint compares
     * them.
     */
    private val blue get() = ContextCompat.getColor(app, R.color.blue00A4C5)
    private val gray get() = ContextCompat.getColor(app, R.color.gray989996)

    @Before
    fun open() {
        server = DrawServer().start()
        System.setProperty(ServerSetting.PROPERTY, server.url)
        service = Host.serveSocketService()
        Host.forgetFileProviderRoots()
        // Opens the screen for drawing alone.
        val intent = Intent(app, DrawViewActivity::class.java).putExtra("isDrawAlone", true)
        activity = Robolectric.buildActivity(DrawViewActivity::class.java, intent).setup().get()
        // Lets the first layout and any posted work run before a test taps anything.
        settle()
    }

    @After
    fun close() {
        // The service is destroyed first, then the server it talks to.
        service.destroy()
        server.stop()
    }

    @Test
    fun opensWithTheDefaultBackgroundAndThePencilReady() {
        // Tags by which the editor finds its bottom background and the image inside it.
        val background = editorView.findViewWithTag<View>("IMG_Parent_Background_BACKGROUND_BOTTOM")!!
        val image = background.findViewWithTag<ImageView>("IMG_Background")!!
        // Glide shows img_default_background when the empty URI fails to load.
        waitFor { image.drawable?.let { shadowOf(it).createdFromResId } == R.drawable.img_default_background }
        assertEquals(View.VISIBLE, editorView.drawingView.visibility)
        assertTrue(editorView.drawingView.isDrawingEnabled)
        // At opening, the pencil icon is tinted as selected and the eraser and shape icons as not
        // selected.
        assertTint(blue, R.id.imgPencil)
        assertTint(gray, R.id.imgEraser, R.id.imgShape)
    }

    /**
     * Native graphics make the strokes really rasterise, which the neon check's getPixel needs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun penDrawsWithTheMenusSizeOpacityAndPenType() {
        // Before any menu is touched, a stroke is 25 wide and black.
        drag(100f to 100f, 150f to 150f, 200f to 120f)
        shapes.single()!!.paint.run {
            assertEquals(25f, strokeWidth, 0f)
            assertEquals(Color.BLACK, color)
        }

        tap(R.id.imgPencil)
        val size = popup<CustomSeekBarHorizontal>(R.id.shapeSize)
        val opacity = popup<CustomSeekBarHorizontal>(R.id.shapeOpacity)
        slide(size, 0.4f)
        slide(opacity, 0.5f)
        assertTrue(opacity.value in 100..155)
        drag(100f to 200f, 150f to 250f, 200f to 220f)
        shapes.last()!!.paint.run {
            // The next stroke takes exactly the sliders' values: its width from size and its alpha
            // from opacity.
            assertEquals(size.value.toFloat(), strokeWidth, 0f)
            assertEquals(opacity.value, alpha)
        }

        // normal, blur, neon, dotted, dashed, in the pen sheet's order; dotted also takes the solid
        // blur (DrawingView.idToMaskFilter)
        for (position in 0..4) {
            // Each round reopens the pen sheet from the pencil popup and picks one pen by its
            // position.
            tap(R.id.imgPencil)
            tap(popup(R.id.layoutPencil))
            tapItem(sheet().requireView().find(R.id.rcvPen), position)
            // The start x shifts by the position, so each stroke starts at a different point.
            drag(50f to 50f + position, 90f to 90f, 130f to 60f)
            val paint = shapes.last()!!.paint
            // Positions 1 to 3 carry a blur mask filter, and positions 3 and 4 a dash effect.
            assertEquals(position in 1..3, paint.maskFilter is BlurMaskFilter)
            assertEquals(position >= 3, paint.pathEffect is DashPathEffect)
            if (position == 2) {
                // the neon stroke, drawn alone, shows the pen's colour along its path, not only a glow
                val shot = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)
                val shape = shapes.last()!!.shape
                shape.draw(Canvas(shot), paint)
                val middle = FloatArray(2)
                // The point at half the path's length lies on the stroke, so its pixel must be the
                // paint's colour.
                PathMeasure(shape.path, false).run { getPosTan(length / 2, middle, null) }
                assertEquals(paint.color, shot.getPixel(middle[0].toInt(), middle[1].toInt()))
            }
        }
    }

    @Test
    fun eraserMenuSetsItsSizeAndADragErases() {
        drag(100f to 100f, 150f to 150f, 200f to 120f)
        tap(R.id.imgEraser)
        assertTint(blue, R.id.imgEraser)
        assertTint(gray, R.id.imgPencil)
        val size = popup<CustomSeekBarHorizontal>(R.id.shapeSize)
        slide(size, 0.6f)
        drag(90f to 90f, 160f to 160f, 210f to 130f)
        // The erase is kept as a further shape rather than removing the first one.
        val eraser = shapes.last()!!.paint
        assertEquals(2, shapes.size)
        assertEquals(size.value.toFloat(), eraser.strokeWidth, 0f)
        // A transparent colour with the CLEAR blend mode, so the pixels below are cleared wherever
        // it is drawn.
        assertEquals(Color.TRANSPARENT, eraser.color)
        assertEquals(android.graphics.BlendMode.CLEAR, eraser.blendMode)
    }

    @Test
    fun shapeMenuDrawsEachShapeByDrag() {
        // Listed in the order of the shape popup's list; positions 1 and 2 both draw a LineShape.
        val kinds = listOf(
            RectangleShape::class, LineShape::class, LineShape::class, RoundedStarShape::class,
            TriangleShape::class, OvalShape::class, PentagonShape::class, HexagonShape::class,
            HeartShape::class, AngleShape::class,
        )
        kinds.forEachIndexed { position, kind ->
            tap(R.id.imgShape)
            // The shape icon is reopened each round and must be tinted as selected.
            assertTint(blue, R.id.imgShape)
            tapItem(popup(R.id.rcvShape), position)
            drag(40f to 40f, 100f to 90f, 160f to 150f)
            assertEquals(kind, shapes.last()!!.shape::class)
        }
        // One shape per drag, with none replaced.
        assertEquals(kinds.size, shapes.size)
    }

    @Test
    fun colourDialogSavesASwatchAndAppliesItsColour() {
        tap(R.id.imgColor)
        var dialog = fragment<DialogFragment>("ColorPickerDialog").requireView()
        // The selected tab has a background and the other tab has none.
        tap(dialog.find(R.id.tabSpectrum))
        assertNotNull(dialog.find<View>(R.id.tabSpectrum).background)
        assertNull(dialog.find<View>(R.id.tabGrid).background)
        val picker = dialog.find<View>(R.id.colorPickerView)
        // A touch at 30% across and halfway down the picker picks a colour, which is read back
        // from the hex text.
        touch(picker, picker.width * 0.3f, picker.height * 0.5f)
        val hex = dialog.find<TextView>(R.id.textView).text.toString()
        val colour = Color.parseColor(hex)
        // The colour must not be black, the colour the screen starts with, so that a change is
        // visible.
        assertTrue(hex, colour != Color.BLACK)
        val swatches = dialog.find<RecyclerView>(R.id.rcvColors)
        // One swatch before saving, and two after tapping the first one.
        assertEquals(1, swatches.adapter!!.itemCount)
        tapItem(swatches, 0)
        assertEquals(2, swatches.adapter!!.itemCount)

        tap(dialog.find(R.id.imgClose))
        // Closing applies the colour: its icon takes the colour as tint, the pencil is selected
        // again, and the next stroke is drawn in it.
        assertTint(colour, R.id.imgColor)
        assertTint(blue, R.id.imgPencil)
        drag(100f to 100f, 150f to 150f, 200f to 120f)
        assertEquals(colour, shapes.last()!!.paint.color)

        // The swatch comes back from Room on the next opening.
        val saved = ViewModelProvider(activity)[DrawViewModel::class.java].colorsFlow
        waitFor { runBlocking { saved.first() }.map { it.color } == listOf(hex) }
        tap(R.id.imgColor)
        dialog = fragment<DialogFragment>("ColorPickerDialog").requireView()
        assertEquals(2, dialog.find<RecyclerView>(R.id.rcvColors).adapter!!.itemCount)
    }

    @Test
    fun textDialogOpensInTheCurrentColourAndClosing() {
        tap(R.id.imgText)
        val dialog = fragment<DialogFragment>("InsertTextDialog")
        // The text field starts in the current colour, which is black at opening.
        assertEquals(Color.BLACK, dialog.requireView().find<TextView>(R.id.edtText).currentTextColor)
        assertTint(blue, R.id.imgText)
        tap(dialog.requireView().find(R.id.btnCancel))
        // Cancel removes the dialog and deselects the text icon.
        assertNull(activity.supportFragmentManager.findFragmentByTag("InsertTextDialog"))
        assertTint(gray, R.id.imgText)
    }

    @Test
    fun stickerFromTheAssetsIsAddedAndMoves() {
        tap(R.id.imgMore)
        // Item 1 of the more menu opens the sticker sheet.
        tapItem(sheet().requireView().find(R.id.rcvMenu), 1)
        val sheet = sheet().requireView()
        val topics = sheet.find<RecyclerView>(R.id.rcvCategory)
        val stickers = sheet.find<RecyclerView>(R.id.rcvSticker)
        // Two topics, the first (Basic, three stickers) shown.
        waitFor { topics.adapter!!.itemCount == 2 && stickers.adapter!!.itemCount == 3 }
        val children = editorView.childCount
        tapItem(stickers, 0)
        // The sticker is added as a new child of the editor view.
        waitFor { editorView.childCount == children + 1 }
        val sticker = editorView.getChildAt(editorView.childCount - 1)
        // Dragged from (100, 100) to (130, 140), so it moves 30 across and 40 down.
        drag(sticker, 100f to 100f, 130f to 140f, 130f to 140f)
        assertEquals(30f, sticker.translationX, 0f)
        assertEquals(40f, sticker.translationY, 0f)
    }

    @Test
    fun backgroundFromTheAssetsBecomesTheBottomBackground() {
        tap(R.id.imgMore)
        // Item 0 opens the background picker in fragmentHost rather than in a sheet.
        tapItem(sheet().requireView().find(R.id.rcvMenu), 0)
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragmentHost)!!
        val topics = fragment.requireView().find<RecyclerView>(R.id.rcvCategory)
        val images = fragment.requireView().find<RecyclerView>(R.id.rcvItem)
        waitFor { topics.adapter!!.itemCount == 2 && images.adapter!!.itemCount == 3 }
        // The second topic lists two images.
        tapItem(topics, 1)
        waitFor { images.adapter!!.itemCount == 2 }
        val image = editorView.findViewWithTag<View>("IMG_Parent_Background_BACKGROUND_BOTTOM")!!
            .findViewWithTag<ImageView>("IMG_Background")!!
        tapItem(images, 1)
        // The expected bitmap is decoded from the same asset, and sameAs compares the pixels.
        val picked = BitmapFactory.decodeStream(app.assets.open("Background/Soft/2.png"))
        waitFor { (image.drawable as? BitmapDrawable)?.bitmap?.sameAs(picked) == true }
        // Picking an image removes the picker.
        assertFalse(fragment.isAdded)
    }

    @Test
    fun undoRedoAndClearAfterItsConfirm() {
        val main = ViewModelProvider(activity)[MainViewModel::class.java]
        // Stores a room's join data, so the clear can be seen to drop it.
        main.setDataJoin("""{"roomCode":"ROOM01","width":540,"height":960}""")
        drag(100f to 100f, 150f to 150f, 200f to 120f)
        drag(100f to 200f, 150f to 250f, 200f to 220f)
        // Undo removes the last stroke and redo brings it back.
        tap(R.id.imgUndo)
        assertEquals(1, shapes.size)
        tap(R.id.imgRedo)
        assertEquals(2, shapes.size)

        tap(R.id.imgReset)
        val confirm = ShadowDialog.getLatestDialog()
        // The clear runs only after the confirm dialog's accept; it empties the shapes and drops
        // the join data.
        tap(confirm.findViewById<View>(R.id.btnAccept))
        assertTrue(shapes.isEmpty())
        waitFor { Objects.isNull(main.dataJoin) }
    }

    @Test
    fun saveWritesAPngAndADraftAndShareSendsIt() {
        drag(100f to 100f, 150f to 150f, 200f to 120f)
        tap(R.id.imgMore)
        // Item 2 of the more menu saves.
        tapItem(sheet().requireView().find(R.id.rcvMenu), 2)
        waitFor { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.save_success) }
        val folder = File(app.getExternalFilesDir(null), "DrawPal/My_Project")
        val png = folder.listFiles()!!.single()
        // The first four bytes must be the PNG signature 0x89 P N G, each read as an unsigned
        // byte.
        assertEquals(listOf(0x89, 'P'.code, 'N'.code, 'G'.code), png.readBytes().take(4).map { it.toInt() and 0xFF })
        val main = ViewModelProvider(activity)[MainViewModel::class.java]
        // The save also writes a draft, which the gallery lists under the PNG's base name.
        main.getListGallery()
        waitFor { main.galleryLiveData.value?.data?.size == 1 }
        val draft = main.galleryLiveData.value!!.data!!.single()
        assertEquals(png.nameWithoutExtension, draft.name)

        tap(R.id.imgMore)
        // Item 3 shares: it writes a second file and starts ACTION_SEND with a content URI to it.
        tapItem(sheet().requireView().find(R.id.rcvMenu), 3)
        waitFor { folder.listFiles()!!.size == 2 && shadowOf(app).peekNextStartedActivity() != null }
        val send = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/*", send.type)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("content", uri.scheme)
        assertEquals("com.norribex.lockscreen.drawing.provider", uri.authority)
        // The URI's last segment must name one of the saved files.
        assertTrue(uri.toString(), folder.listFiles()!!.any { uri.lastPathSegment == it.name })
    }

    @Test
    fun toolbarHidesShowsLocksAndLeaves() {
        // imgView toggles both the tool frame and the undo icon.
        tap(R.id.imgView)
        assertEquals(View.GONE, find<View>(R.id.layoutFrameMenuTool).visibility)
        assertEquals(View.GONE, find<View>(R.id.imgUndo).visibility)
        tap(R.id.imgView)
        assertEquals(View.VISIBLE, find<View>(R.id.layoutFrameMenuTool).visibility)

        // Drawing lock: the overlay permission is asked for first, then the window flags are set.
        tap(R.id.imgDrawScreen)
        tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnAccept))
        val ask = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.intent.action)
        // The overlay permission is set before the result comes back, so the screen finds it
        // granted.
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_OK, null)
        settle()
        // The lock sets both flags, and a second tap clears both.
        val keep = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
        assertEquals(keep, activity.window.attributes.flags and keep)
        tap(R.id.imgDrawScreen)
        assertEquals(0, activity.window.attributes.flags and keep)

        // The device id from the app's DataStore goes with the share-room screen (ObserveFlows).
        runBlocking { ViewModelProvider(activity)[MainViewModel::class.java].repository.setUUID("device-7") }
        // The screen picks the id up from the repository; imgConnection then passes it on to the
        // next screen.
        waitFor { activity.deviceId == "device-7" }
        tap(R.id.imgConnection)
        assertEquals("device-7", shadowOf(app).nextStartedActivity.getStringExtra("deviceId"))

        // imgHTU opens GroupActivity; imgBack opens MainActivity and finishes this screen.
        tap(R.id.imgHTU)
        assertEquals(GroupActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        tap(R.id.imgBack)
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    /** Runs the main looper for a while, its clock too: new windows are laid out on the next frame. */
    private fun settle() {
        // Five rounds of 20 ms on the looper's clock, each with a 10 ms real sleep, give about 100
        // ms of looper time in all.
        repeat(5) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    /** Runs the main looper until [done], as Room, DataStore and Glide answer from their threads. */
    private fun waitFor(done: () -> Boolean) {
        // Allows ten seconds of real time, after which the assertion fails with "timed out".
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    /** A tap, a while after the last one (the icons ignore a second tap within 500 ms). */
    private fun tap(view: View?) {
        // A second on the looper clock runs what is due and puts the tap well past the 500 ms
        // window. performClick returns false when no listener is set, which fails the test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(view!!.performClick())
        settle()
    }

    private fun tap(id: Int) = tap(find<View>(id))

    /**
     * A missing id fails here with a NullPointerException.
     */
    private fun <T : View> find(id: Int): T = activity.findViewById<T>(id)!!

    private fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!

    private fun tapItem(list: RecyclerView?, position: Int) {
        // Scrolling lays out the item, and the wait holds until its view holder exists.
        list!!.scrollToPosition(position)
        waitFor { list!!.findViewHolderForAdapterPosition(position) != null }
        tap(list!!.findViewHolderForAdapterPosition(position)!!.itemView)
    }

    /**
     * Looks in the content of the most recent popup window shown.
     */
    private fun <T : View> popup(id: Int): T = shadowOf(app).latestPopupWindow.contentView.find(id)

    @Suppress("UNCHECKED_CAST")
    private fun <T> fragment(tag: String): T {
        // Waits until the fragment exists and its view is created; the cast is unchecked.
        waitFor { activity.supportFragmentManager.findFragmentByTag(tag)?.view != null }
        return activity.supportFragmentManager.findFragmentByTag(tag) as T
    }

    /**
     * Bottom sheets are shown under this tag.
     */
    private fun sheet(): DialogFragment = fragment("DIALOG")

    private fun assertTint(colour: Int, vararg ids: Int) = ids.forEach {
        // PorterDuffColorFilter equality compares colour and mode, so the icon must carry exactly
        // this SRC_ATOP filter.
        assertEquals(PorterDuffColorFilter(colour, PorterDuff.Mode.SRC_ATOP), find<ImageView>(it).colorFilter)
    }

    /** A finger along the slider from its start to [fraction] of its width. */
    private fun slide(slider: View, fraction: Float) =
        drag(slider, 1f to slider.height / 2f, slider.width * fraction to slider.height / 2f, slider.width * fraction to slider.height / 2f)

    /**
     * Puts the finger down and lifts it at the same point.
     */
    private fun touch(view: View, x: Float, y: Float) = drag(view, x to y, x to y)

    /**
     * Drags on the drawing view when no view is given.
     */
    private fun drag(vararg points: Pair<Float, Float>) = drag(editorView.drawingView, *points)

    /** One finger through [points] on [view]: down at the first, up at the last. */
    private fun drag(view: View, vararg points: Pair<Float, Float>) {
        Finger.drag(view, *points)
        // Lets the results of the gesture land before the caller checks them.
        settle()
    }

    @Test
    fun toolPopupsShowTheirContentWhenShownAgain() {
        tap(R.id.imgShape)
        tapItem(popup(R.id.rcvShape), 0)
        // Each menu is shown again on its icon through the screen's own instance, and its popup
        // must be showing with visible content.
        menu<ContextMenuShapeView>("shapeMenu").showToolTip(find(R.id.imgShape))
        assertPopupShowsItsContent()
        tap(R.id.imgPencil)
        tap(popup(R.id.layoutPencil))
        menu<ContextMenuPencilView>("pencilMenu").showToolTip(find(R.id.imgPencil))
        assertPopupShowsItsContent()
        tap(R.id.imgEraser)
        menu<ContextMenuEraserView>("eraserMenu").run {
            // The eraser menu is dismissed first, then shown again.
            dismissTooltip()
            showToolTip(find(R.id.imgEraser))
        }
        assertPopupShowsItsContent()
    }

    @Test
    fun savedSwatchKeepsTheBrightnessSelectorPosition() {
        tap(R.id.imgColor)
        val dialog = fragment<DialogFragment>("ColorPickerDialog").requireView()
        val picker = dialog.find<View>(R.id.colorPickerView)
        touch(picker, picker.width * 0.3f, picker.height * 0.5f)
        val brightness = dialog.find<BrightnessSlideBar>(R.id.brightnessSlide)
        // Moving the brightness selector and then saving must store its x as the swatch's
        // brightness.
        touch(brightness, brightness.width * 0.5f, brightness.height / 2f)
        tapItem(dialog.find(R.id.rcvColors), 0)
        val saved = ViewModelProvider(activity)[DrawViewModel::class.java].colorsFlow
        waitFor { runBlocking { saved.first() }.isNotEmpty() }
        // The selector must have stayed inside the bar.
        assertTrue(brightness.selectedX < brightness.width)
        assertEquals(brightness.selectedX, runBlocking { saved.first() }.single().brightness)
    }

    @Test
    fun editShapeDialogsFirstSwatchGivesTheShapeGray() {
        // The dialog is shown directly, without a tool tap.
        EditShapeDialog.newInstance().show(activity.supportFragmentManager, "EditShapeDialog")
        val dialog = fragment<DialogFragment>("EditShapeDialog").requireView()
        val shape = Shape(resourceId = R.drawable.ic_shape_star, type = "STROKE", shapeType = ShapeType.Star)
        // A star shape of type STROKE is given to the view model.
        ViewModelProvider(activity)[DrawViewModel::class.java].drawShape(ShapeState.Show(shape))
        // A stroke shape hides the fill swatches.
        waitFor { dialog.find<View>(R.id.rcvFill).visibility == View.GONE }
        // The first stroke swatch gives the shape grayD9D9D9.
        tapItem(dialog.find(R.id.rcvStroke), 0)
        assertEquals(ContextCompat.getColor(app, R.color.grayD9D9D9), shape.colorCode)
    }

    @Test
    fun sizeSliderSnapsDownToAStepCountedFromItsMinimum() {
        tap(R.id.imgPencil)
        // 1..100 in steps of 10 from 1: 1, 11, ... 41, 51, ...
        val size = popup<CustomSeekBarHorizontal>(R.id.shapeSize)
        // The step is set after the popup has opened.
        size.step = 10
        // The finger at the first x that reads 50, between the steps 41 and 51.
        val x = ceil(49f * size.width / 99)
        drag(size, 1f to size.height / 2f, x to size.height / 2f, x to size.height / 2f)
        // Worked case: a slider 990 px wide gives x = ceil(49 * 990 / 99) = 490, and the reading
        // of 50 snaps down to 41, the step from 1 just below it.
        assertEquals(41, size.value)
    }

    private fun assertPopupShowsItsContent() = shadowOf(app).latestPopupWindow.run {
        assertTrue(isShowing)
        // The content view must be visible, not only the window showing.
        assertEquals(View.VISIBLE, contentView.visibility)
    }

    /** The screen's own instance of a tool menu, which it keeps in a private field. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> menu(field: String): T =
        DrawViewActivity::class.java.getDeclaredField(field).apply { isAccessible = true }.get(activity) as T
}
