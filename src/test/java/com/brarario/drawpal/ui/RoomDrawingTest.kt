/*
 * Drives the real join flow and DrawViewActivity under Robolectric on a 360 x 800 dp screen, with
 * a second Socket.IO client in the same room on the shared test server. setUp starts the service
 * with a stored device id and name, creates a 1080 x 1875 room directly on the server, connects
 * the peer and joins it. From then on the peer's listeners queue every room event. Tests either
 * act on the screen and check what the peer hears and what the room holds, or have the peer send
 * something and wait until the canvas shows it. Screens.until does the polling, and hear takes
 * matching events in order.
 */
package com.brarario.drawpal.ui

import android.graphics.Color
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.brarario.drawpal.Finger
import com.brarario.drawpal.R
import com.brarario.drawpal.data.repository.DrawingRepository
import com.brarario.drawpal.photoeditor.view.PhotoEditorView
import com.brarario.drawpal.socketIO.SocketIOService
import com.brarario.drawpal.ui.activity.ConnectYourRoomActivity
import com.brarario.drawpal.ui.activity.DrawViewActivity
import com.brarario.drawpal.ui.activity.GroupActivity
import com.brarario.drawpal.ui.activity.Screens
import com.brarario.drawpal.ui.customView.CustomSeekBarHorizontal
import com.brarario.drawpal.ui.fragment.JoinRoomCodeFragment
import drawserver.DrawServer
import drawserver.Room
import io.socket.client.IO
import io.socket.client.Socket
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Drawing together: this device ("bo") on the drawing screen, joined to a room through the join
 * screen, and a peer ("ann") on its own Socket.IO client, both against the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class RoomDrawingTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * One server shared across tests through Screens, so each test works only in the room made in
     * its own setUp.
     */
    private val server get() = Screens.server
    private lateinit var service: ServiceController<SocketIOService>
    private lateinit var repository: DrawingRepository
    private lateinit var code: String
    private lateinit var peer: Socket
    /** What the peer hears from the room: event and its data, in the order heard. */
    private val heard = LinkedBlockingQueue<Pair<String, JSONObject>>()
    private lateinit var screen: ActivityController<DrawViewActivity>
    private val activity get() = screen.get()
    private val editorView get() = activity.requireViewById<PhotoEditorView>(R.id.photoEditorView)
    /**
     * A snapshot of the canvas's shapes with the nullability removed.
     */
    private val shapes get() = editorView.drawingView.drawShapes.toList().map { it!! }
    /** Room space to this canvas, as the screen scales: the room is 1080 x 1875. */
    private val ratioX get() = editorView.width / 1080f
    private val ratioY get() = editorView.height / 1875f

    @Before
    fun setUp() {
        service = Screens.start(app)
        repository = service.get().repository
        // The service reads these values asynchronously. The wait below holds until both reach it.
        runBlocking { repository.setUUID("dev-bo"); repository.setUserName("bo") }
        Screens.until { service.get().userName == "bo" && service.get().deviceId == "dev-bo" }
        // The room is made on the server directly, not through the app, so the app's first room
        // command is the join.
        val room = server.rooms.create("public", 1080, 1875)
        code = room.code
        peer = IO.socket(server.url + DrawServer.NAMESPACE)
        for (event in listOf("draw:created", "draw:deleted", "draw:cleared", "room:bgupdated")) {
            // Keeps only the "data" object from each event's first argument.
            peer.on(event) { heard.add(event to (it[0] as JSONObject).getJSONObject("data")) }
        }
        val connected = LinkedBlockingQueue<Boolean>()
        peer.once(Socket.EVENT_CONNECT) { connected.add(true) }
        peer.connect()
        // The peer must be connected before its join is emitted, otherwise ask would wait for an
        // ack that never comes.
        waitFor(connected)
        ask("room:join", JSONObject().put("roomCode", code).put("userId", "dev-ann").put("username", "ann"))
    }

    @After
    fun tearDown() {
        peer.close()
        // The screen exists only in tests that called open, and a test may already have destroyed
        // it.
        if (::screen.isInitialized && !activity.isDestroyed) screen.pause().stop().destroy()
        service.destroy()
    }

    @Test
    fun aFinishedStrokeIsSimplifiedScaledSentAndTaggedWithItsIndex() {
        open()
        // One pen stroke from this device, which the peer then hears as draw:created.
        drag(100f to 100f, 150f to 150f, 200f to 120f)
        val created = hear("draw:created")
        assertEquals("dev-bo", created.getString("userId"))
        val sent = created.getJSONObject("stroke").getJSONObject("line").getJSONArray("shapes").getJSONObject(0)
        assertEquals(false, sent.getBoolean("isEraser"))
        assertEquals("normal", sent.getString("typePen"))
        // 25 is the pen's width before the user changes anything.
        assertEquals(25.0, sent.getDouble("strokeWidth"), 0.0)
        // in room space: this canvas's points divided by its ratio to the room
        val start = sent.getJSONArray("start")
        // The half-unit tolerance allows for rounding in the conversion from canvas space to room
        // space.
        assertEquals(100 / ratioX, start.getDouble(0).toFloat(), 0.5f)
        assertEquals(100 / ratioY, start.getDouble(1).toFloat(), 0.5f)
        // the segments span the stroke as drawn here
        val segments = sent.getJSONArray("segments")
        val ends = (0 until segments.length()).map { segments.getJSONObject(it).getJSONArray("b") }
        val drawn = RectF().also { shapes.single().shape.path.computeBounds(it, true) }
        // The segments' far ends, converted back to canvas space, reach the right and bottom of
        // the local path's bounds.
        assertEquals(drawn.right / ratioX, ends.maxOf { it.getDouble(0) }.toFloat(), 0.5f)
        assertEquals(drawn.bottom / ratioY, ends.maxOf { it.getDouble(1) }.toFloat(), 0.5f)
        val index = created.getInt("index")
        // The index from the server's answer must end up on the local shape, since undo later
        // sends it.
        Screens.until { shapes.single().shape.index == index }
        // The room keeps exactly this one stroke.
        assertEquals(listOf(index), room { strokes.map { it["index"] } })

        // an eraser stroke goes out with the eraser's size
        tap(R.id.imgEraser)
        // Tapping the eraser opens a popup, and its size bar is taken from the latest popup
        // window.
        val size = shadowOf(app).latestPopupWindow.contentView.requireViewById<CustomSeekBarHorizontal>(R.id.shapeSize)
        // Drags the bar to 60% of its width so the eraser size differs from the pen's 25.
        drag(size, 1f to size.height / 2f, size.width * 0.6f to size.height / 2f, size.width * 0.6f to size.height / 2f)
        drag(90f to 90f, 160f to 160f, 210f to 130f)
        val erased = hear("draw:created").getJSONObject("stroke").getJSONObject("line").getJSONArray("shapes").getJSONObject(0)
        assertTrue(erased.getBoolean("isEraser"))
        assertTrue(size.value != 25)
        // The eraser stroke goes out with the bar's value as its width.
        assertEquals(size.value.toDouble(), erased.getDouble("strokeWidth"), 0.0)
    }

    @Test
    fun aPeersStrokeIsDrawnScaledInItsToolAndTheLocalToolStays() {
        open()
        val index = draw("#FFFF0000", 40f, "neon", eraser = false)
        // Waits until the peer's stroke is drawn and tagged with the index the server gave it.
        Screens.until { shapes.size == 1 && shapes[0].shape.index == index }
        shapes[0].run {
            assertEquals(Color.RED, paint.color)
            assertEquals(40f, paint.strokeWidth, 0f)
            // The peer's "neon" pen shows up as a mask filter on the paint.
            assertTrue(paint.maskFilter != null)
            val bounds = RectF().also { shape.path.computeBounds(it, true) }
            // Room x 100 and y 400 are scaled to this canvas through the ratios.
            assertEquals(100 * ratioX, bounds.left, 0.5f)
            assertEquals(400 * ratioY, bounds.bottom, 0.5f)
        }
        val erased = draw("#FF000000", 60f, "normal", eraser = true)
        Screens.until { shapes.size == 2 && shapes[1].shape.index == erased }
        // the eraser's width, and no colour: it clears
        assertEquals(60f, shapes[1].paint.strokeWidth, 0f)
        // The peer's eraser keeps its width but almost no colour, so it clears rather than paints.
        assertTrue(Color.alpha(shapes[1].paint.color) <= 1)

        // this user's own pen: black, 25, drawing and not erasing
        drag(100f to 300f, 150f to 350f, 200f to 320f)
        // Drawing a peer's stroke must not change this device's pen.
        shapes[2].paint.run {
            assertEquals(Color.BLACK, color)
            assertEquals(25f, strokeWidth, 0f)
            assertNull(pathEffect)
        }
    }

    @Test
    fun undoDeletesTheStrokeByIndexAndAPeersDeleteRemovesThatStrokeOnly() {
        open()
        drag(100f to 100f, 150f to 150f, 200f to 120f)
        val first = hear("draw:created").getInt("index")
        // the server's answer tags the newest stroke: a person draws the next one after it
        Screens.until { shapes.last().shape.index == first }
        drag(100f to 200f, 150f to 250f, 200f to 220f)
        val second = hear("draw:created").getInt("index")
        Screens.until { shapes.map { it.shape.index } == listOf(first, second) }
        tap(R.id.imgUndo)
        // Undo sends the index of the newest own stroke.
        assertEquals(second, hear("draw:deleted").getInt("index"))
        assertEquals(listOf(first), room { strokes.map { it["index"] } })

        val third = draw("#FFFF0000", 10f, "normal", eraser = false)
        val fourth = draw("#FF00FF00", 10f, "normal", eraser = false)
        Screens.until { shapes.size == 3 }
        ask("draw:delete", JSONObject().put("roomCode", code).put("userId", "dev-ann").put("index", third))
        // The peer's delete removes only the third stroke. The first and fourth stay, in their
        // order.
        Screens.until { shapes.map { it.shape.index } == listOf(first, fourth) }
    }

    @Test
    fun redoSendsTheStrokeAgainAsANewOne() {
        open()
        val sent = { created: JSONObject -> created.getJSONObject("stroke").getJSONObject("line").getJSONArray("shapes").getJSONObject(0) }
        // a black pen stroke, undone; then the eraser is picked and sized, and the stroke redone in its own tool
        drag(100f to 100f, 150f to 150f, 200f to 120f)
        val first = hear("draw:created").getInt("index")
        // Undo sends the stroke's index, which the screen learns from its own ack
        Screens.until { shapes.last().shape.index == first }
        tap(R.id.imgUndo)
        hear("draw:deleted")
        tap(R.id.imgEraser)
        val size = shadowOf(app).latestPopupWindow.contentView.requireViewById<CustomSeekBarHorizontal>(R.id.shapeSize)
        drag(size, 1f to size.height / 2f, size.width * 0.6f to size.height / 2f, size.width * 0.6f to size.height / 2f)
        tap(R.id.imgRedo)
        val again = hear("draw:created")
        // Redo creates a new stroke on the server with a new index, and the room then holds only
        // that one.
        assertTrue(again.getInt("index") != first)
        assertEquals(listOf(again.getInt("index")), room { strokes.map { it["index"] } })
        // The redone stroke keeps its own tool (a black pen at full alpha) even though the eraser
        // is picked now.
        sent(again).run {
            assertEquals(false, getBoolean("isEraser"))
            assertEquals("Pen", getString("type"))
            assertEquals(Color.BLACK, Color.parseColor(getString("strokeColor")))
            assertEquals(255, getInt("alpha"))
        }
        Screens.until { shapes.last().shape.index == again.getInt("index") }

        // an eraser stroke, undone; then the pencil is picked, and the stroke redone
        drag(90f to 90f, 160f to 160f, 210f to 130f)
        val erased = hear("draw:created")
        // The eraser stroke goes out flagged as an eraser.
        assertTrue(sent(erased).getBoolean("isEraser"))
        Screens.until { shapes.last().shape.index == erased.getInt("index") }
        tap(R.id.imgUndo)
        hear("draw:deleted")
        tap(R.id.imgPencil)
        tap(R.id.imgRedo)
        // After switching to the pencil, the redone eraser stroke still goes out as an eraser.
        sent(hear("draw:created")).run {
            assertTrue(getBoolean("isEraser"))
            assertEquals("Eraser", getString("type"))
        }
    }

    @Test
    fun clearGoesThroughTheRoomAndAPeersClearEmptiesTheCanvas() {
        open()
        drag(100f to 100f, 150f to 150f, 200f to 120f)
        hear("draw:created")
        tap(R.id.imgReset)
        // Reset asks for confirmation first, and accepting the dialog sends the clear.
        Screens.tap(ShadowDialog.getLatestDialog().requireViewById<View>(R.id.btnAccept))
        hear("draw:cleared")
        // Clearing also resets the room's background, which the peer hears as a second event.
        assertEquals("d", hear("room:bgupdated").getString("background"))
        Screens.until { shapes.isEmpty() }
        assertTrue(room { strokes.isEmpty() })
        // The stored join data is cleared along with the canvas.
        Screens.until { (repository.getDataJoin() as Any?) == null }

        draw("#FFFF0000", 10f, "normal", eraser = false)
        Screens.until { shapes.size == 1 }
        // A clear from the peer empties this canvas too.
        ask("draw:clear", JSONObject().put("roomCode", code).put("userId", "dev-ann"))
        Screens.until { shapes.isEmpty() }
    }

    @Test
    fun aPickedBackgroundGoesToTheRoomAndAPeersBackgroundIsLoaded() {
        open()
        tap(R.id.imgMore)
        // The first entry of the sheet's menu opens the background picker in the screen's fragment
        // host.
        tapItem(sheet().requireView().requireViewById(R.id.rcvMenu), 0)
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragmentHost)!!
        val images = fragment.requireView().requireViewById<RecyclerView>(R.id.rcvItem)
        // Waits until the picker's three images are loaded.
        Screens.until { images.adapter!!.itemCount == 3 }
        tapItem(images, 1)
        // the image's address on the server that the setting names
        val sent = hear("room:bgupdated").getString("background")
        // The picked image's address on the server named by the setting.
        assertEquals(server.url + "/sample-user/file/main/drawinglock/Bright/2.png", sent)
        assertEquals(sent, room { background })

        val image = background()
        val url = server.url + "/sample-user/file/main/drawinglock/Soft/1.png"
        ask("room:updatebg", JSONObject().put("roomCode", code).put("userId", "dev-ann").put("username", "ann").put("imageUrl", url))
        // loaded from the server: not the default that a failed load shows, and the image's shape (90 x 160)
        Screens.until { (image.drawable as? BitmapDrawable)?.let { shadowOf(it).createdFromResId != R.drawable.img_default_background } == true }
        val bitmap = (image.drawable as BitmapDrawable).bitmap
        // Matching the 90:160 shape within 0.02 shows the peer's image was loaded, not some other
        // bitmap.
        assertEquals(90f / 160f, bitmap.width.toFloat() / bitmap.height, 0.02f)
    }

    @Test
    fun joiningReplaysTheRoomsStrokesScaledWithTheirIndexesAndShowsTheRoomInfo() {
        // The peer draws two strokes and sets the background before this device joins, so the
        // screen sees them only through the join's replay.
        val red = draw("#FFFF0000", 40f, "dashed", eraser = false)
        val green = draw("#FF00FF00", 30f, "normal", eraser = false)
        room { background = server.url + "/sample-user/file/main/drawinglock/Soft/1.png" }
        open()
        Screens.until { shapes.size == 2 }
        Screens.until { (background().drawable as? BitmapDrawable)?.let { shadowOf(it).createdFromResId != R.drawable.img_default_background } == true }
        // The replay keeps the server's indexes and draws the strokes in the room's order.
        assertEquals(listOf(red, green), shapes.map { it.shape.index })
        assertEquals(listOf(Color.RED, Color.GREEN), shapes.map { it.paint.color })
        val bounds = RectF().also { shapes[0].shape.path.computeBounds(it, true) }
        assertEquals(100 * ratioX, bounds.left, 0.5f)
        assertEquals(400 * ratioY, bounds.bottom, 0.5f)
        val info = ShadowDialog.getLatestDialog()
        assertTrue(info.isShowing)
        // Joining opens an info dialog that shows the room code.
        assertEquals(code, info.requireViewById<TextView>(R.id.tvCodeRoomValue).text.toString())

        // the replay leaves this user's own pen as it was
        info.dismiss()
        drag(100f to 300f, 150f to 350f, 200f to 320f)
        assertEquals(Color.BLACK, shapes[2].paint.color)
        // The replayed red stroke used a dashed pen, but this device's pen still has no path
        // effect.
        assertNull(shapes[2].paint.pathEffect)
    }

    @Test
    fun pingSendsTheRoomNotification() {
        open()
        tap(R.id.btnPing)
        // A ping is recorded on the room once, under this device's id.
        Screens.until { room { pings.toList() } == listOf("dev-bo") }
    }

    @Test
    fun afterManageRoomAndBackTheScreenStillHearsTheRoom() {
        open()
        tap(R.id.imgConnection)
        val manageIntent = Screens.next(app)
        assertEquals(ConnectYourRoomActivity::class.java.name, manageIntent.component!!.className)
        // Replays the activity transitions of opening Manage room and coming back: this screen
        // pauses, the manage screen starts, this screen stops, and on back this screen restarts
        // and resumes before the manage screen is stopped and destroyed.
        screen.pause()
        val manage = Robolectric.buildActivity(ConnectYourRoomActivity::class.java, manageIntent).setup()
        screen.stop()
        idle()
        manage.pause()
        screen.restart().start().resume()
        manage.stop().destroy()
        idle()
        val index = draw("#FFFF0000", 10f, "normal", eraser = false)
        // After all this, a peer's stroke must still reach the screen.
        Screens.until { shapes.singleOrNull()?.shape?.index == index }
    }

    /** The drawing screen as the join screen opens it, after its code joins the room. */
    private fun open() {
        val caller = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Starts the group screen on the join page, as the app does from an ordinary activity.
        GroupActivity.start(caller, "Join_room_shown", roomCode = "", fromScreenName = null)
        val group = Robolectric.buildActivity(GroupActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        Screens.until { group.supportFragmentManager.fragments.any { it is JoinRoomCodeFragment } }
        val join = group.supportFragmentManager.fragments.first { it is JoinRoomCodeFragment } as JoinRoomCodeFragment
        // Types the room code into the join fragment and taps Join.
        join.binding.edtText.setText(code)
        Screens.tap(join.binding.btnJoinRoom)
        // The join must start DrawViewActivity, which is then built from that intent.
        val intent = Screens.next(app)
        assertEquals(DrawViewActivity::class.java.name, intent.component!!.className)
        screen = Robolectric.buildActivity(DrawViewActivity::class.java, intent).setup()
        // Waits until the editor is laid out and the screen has its device id, then lets queued
        // work run for 100 ms.
        Screens.until { editorView.width > 0 && activity.deviceId == "dev-bo" }
        idle()
    }

    /** Reads or changes the room as the server does, holding its lock. */
    private fun <T> room(use: Room.() -> T): T = server.rooms[code]!!.let { synchronized(it) { it.use() } }

    /**
     * The bottom background layer, then the image view inside it.
     */
    private fun background() = editorView.findViewWithTag<View>("IMG_Parent_Background_BACKGROUND_BOTTOM")!!
        .findViewWithTag<ImageView>("IMG_Background")!!

    /** The peer draws a stroke from (100, 100) to (300, 400) in room space; its index. */
    private fun draw(color: String, width: Float, typePen: String, eraser: Boolean): Int {
        // Segments run through room points (100,100), (200,250) and (300,400), each with the
        // stroke's width.
        val segment = { a: List<Int>, b: List<Int> -> JSONObject().put("a", JSONArray(a)).put("b", JSONArray(b)).put("width", width) }
        val shape = JSONObject()
            .put("strokeColor", color).put("strokeWidth", width).put("alpha", 255).put("typePen", typePen)
            .put("type", if (eraser) "Eraser" else "Pen").put("isEraser", eraser).put("isFinished", true)
            .put("start", JSONArray(listOf(100, 100)))
            .put("segments", JSONArray(listOf(segment(listOf(100, 100), listOf(200, 250)), segment(listOf(200, 250), listOf(300, 400)))))
            .put("id", "dev-ann")
        val strokes = JSONObject().put("line", JSONObject().put("size", JSONArray(listOf(666, 888))).put("shapes", JSONArray(listOf(shape))))
        // Returns the index the server gave the new stroke.
        return ask("draw:create", JSONObject().put("roomCode", code).put("userId", "dev-ann").put("strokes", strokes)).getInt("index")
    }

    /** The peer sends [event] and waits for the server's answer; its data. */
    private fun ask(event: String, data: JSONObject): JSONObject {
        val answer = LinkedBlockingQueue<JSONObject>()
        peer.emit(event, arrayOf<Any>(data)) { answer.add(it[0] as JSONObject) }
        val reply = waitFor(answer)
        // Any reply code outside 200 to 201 fails the test and shows the whole reply.
        assertTrue(reply.toString(), reply.getInt("code") in 200..201)
        return reply.getJSONObject("data")
    }

    /** The first [event] the peer has heard and not yet taken; its data. */
    private fun hear(event: String): JSONObject {
        var found: Pair<String, JSONObject>? = null
        Screens.until { heard.firstOrNull { it.first == event }.also { found = it } != null }
        // Only the event taken is removed. Other queued events stay for later calls to hear.
        heard.remove(found)
        return found!!.second
    }

    private fun <T : Any> waitFor(queue: LinkedBlockingQueue<T>): T {
        var item: T? = null
        // Polls through Screens.until instead of blocking on the queue.
        Screens.until { queue.poll().also { item = it } != null }
        return item!!
    }

    /**
     * Advances the main looper by 100 ms so posted work and short delays run.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun tap(id: Int) = Screens.tap(activity.requireViewById(id))

    private fun tapItem(list: RecyclerView, position: Int) {
        // Scrolling first lets the row be bound before it is tapped.
        list.scrollToPosition(position)
        Screens.until { list.findViewHolderForAdapterPosition(position) != null }
        Screens.tap(list.findViewHolderForAdapterPosition(position)!!.itemView)
    }

    private fun sheet(): DialogFragment {
        // Waits until the sheet tagged "DIALOG" has created its view.
        Screens.until { activity.supportFragmentManager.findFragmentByTag("DIALOG")?.view != null }
        return activity.supportFragmentManager.findFragmentByTag("DIALOG") as DialogFragment
    }

    private fun drag(vararg points: Pair<Float, Float>) = drag(editorView.drawingView, *points)

    /** One finger through [points] on [view]. */
    private fun drag(view: View, vararg points: Pair<Float, Float>) {
        Finger.drag(view, *points)
        // Idles after each drag so the screen's follow-up work runs before the next step.
        idle()
    }

    @Test
    fun joiningARoomWithAStrokeInAnUnreadableColourSaysSoAndTheScreenStays() {
        // The peer stores a stroke whose colour string the app cannot read.
        draw("#12", 40f, "normal", eraser = false)
        open()
        // The screen reports the unreadable colour in a toast.
        Screens.until { ShadowToast.getTextOfLatestToast()?.contains("Unknown color") == true }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // The dialog stays up and the activity keeps running instead of closing.
        assertTrue(!activity.isFinishing)
    }
}
