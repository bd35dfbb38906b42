/*
 * Drives the room screens (mode selection, join by code or QR, manage room and share room) through
 * their own intents and views under Robolectric, while a DrawServer runs on loopback. Each test
 * checks three outcomes: the intent a tap starts, the room the repository stores, and the members
 * the server records. One server is shared by every test, and each test gets a new SocketIOService
 * whose repository is seeded as device "dev-bo", named "bo". Every opened screen is recorded in
 * screens so that tearDown and closeScreens can end it. Socket answers arrive off the main thread,
 * so until and opened poll while idling the main looper, and click advances the clock first so
 * that taps are not dropped as repeats.
 */
package com.brarario.drawpal.ui

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.brarario.drawpal.Host
import com.brarario.drawpal.R
import com.brarario.drawpal.data.entity.RoomEntity
import com.brarario.drawpal.data.entity.drawReponse.DrawJoinResponse
import com.brarario.drawpal.data.repository.DrawingRepository
import com.brarario.drawpal.socketIO.SocketIOService
import com.brarario.drawpal.ui.activity.ConnectYourRoomActivity
import com.brarario.drawpal.ui.activity.DrawViewActivity
import com.brarario.drawpal.ui.activity.DrawingSelectModeActivity
import com.brarario.drawpal.ui.activity.GroupActivity
import com.brarario.drawpal.ui.activity.MainActivity
import com.brarario.drawpal.ui.customView.GradientTextView
import com.brarario.drawpal.ui.fragment.JoinRoomCodeFragment
import com.brarario.drawpal.ui.fragment.ScanQrFragment
import com.brarario.drawpal.ui.fragment.ShareRoomCodeFragment
import com.brarario.drawpal.utils.ServerSetting
import com.brarario.drawpal.utils.getQrCodeBitmap
import com.brarario.drawpal.utils.scanQRCodeFromBitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import drawserver.DrawServer
import drawserver.Rooms
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast

/** The room screens from their own intents, against the drawing server's stand-in on loopback. */
@RunWith(RobolectricTestRunner::class)
class RoomScreensTest {
    /**
     * Gives each picked-image test fresh files and deletes them after the test.
     */
    @get:Rule val folder = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var service: ServiceController<SocketIOService>
    private lateinit var repository: DrawingRepository
    /**
     * Holds every controller that open builds, in order; the last one is the most recently opened
     * screen, which the exit test watches finish.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    private companion object {
        // Started on first access in the first setUp and then reused by every test in this class.
        // Nothing here stops it, so rooms from earlier tests stay on it; that is why each test
        // makes its own room with room and uses the code it returns.
        val server by lazy { DrawServer().start() }
        // Extra keys of the permission request intent: answerPermission reads the names from the
        // request and puts both the names and the results into the answer.
        const val PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"
        const val PERMISSION_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS"
    }

    /** This device is "bo" (dev-bo); every screen binds the one socket service, as on a device. */
    @Before
    fun setUp() {
        // Set before the service is built and cleared in tearDown, so each test's service is
        // pointed at this server's url.
        System.setProperty(ServerSetting.PROPERTY, server.url)
        service = Host.serveSocketService()
        repository = service.get().repository
        // The id and name go into the repository before startCommand, and the wait below holds
        // until the service reports both values, so no test runs with an unset user.
        runBlocking { repository.setUUID("dev-bo"); repository.setUserName("bo") }
        service.startCommand(0, 1)
        until { service.get().userName == "bo" && service.get().deviceId == "dev-bo" }
    }

    @After
    fun tearDown() {
        // Screens that closeScreens already destroyed are skipped; the rest go through pause, stop
        // and destroy in lifecycle order.
        screens.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        // Destroyed after the screens, so their unbinding from it happens first.
        service.destroy()
        System.clearProperty(ServerSetting.PROPERTY)
    }

    /**
     * Each tap on the mode screen is checked through the intent it starts; the create tap is also
     * checked through the room it leaves on the server.
     */
    @Test
    fun modeSelectionStylesItsTitlesCreatesJoinsDrawsAloneAndGoesBack() {
        val mode = open(DrawingSelectModeActivity::class.java, Intent(app, DrawingSelectModeActivity::class.java))
        // each title is drawn through the gradient that initView gave it
        for (id in listOf(R.id.tvTitle, R.id.tvCreateRoom, R.id.tvJoinRoomDes, R.id.tvDrawAlone)) {
            val title = mode.requireViewById<GradientTextView>(id)
            // Drawing into a bitmap the size of the laid-out view runs onDraw, after which the
            // shader is inspected; a view with zero width or height would make createBitmap throw.
            title.draw(Canvas(Bitmap.createBitmap(title.width, title.height, Bitmap.Config.ARGB_8888)))
            assertTrue(title.paint.shader is LinearGradient)
        }

        click(mode.requireViewById(R.id.layoutCreateRoom))
        val drawing = opened(DrawViewActivity::class.java)
        assertTrue(drawing.getBooleanExtra("IS_CREATE_ROOM", false))
        // The create tap stores the new room's code, and the server's room for that code holds
        // only this device under its name.
        val code = repository.getInfoRoom()!!.roomCode
        assertEquals(mapOf("dev-bo" to "bo"), server.rooms[code]!!.members)

        // Join and the info icon both open GroupActivity and differ only in the EXTRA_MODEL string
        // it is started with.
        click(mode.requireViewById(R.id.layoutJoinRoom))
        assertEquals("Join_room_shown", opened(GroupActivity::class.java).getStringExtra("EXTRA_MODEL"))
        click(mode.requireViewById(R.id.imgInfo))
        assertEquals("Tutorial_shown", opened(GroupActivity::class.java).getStringExtra("EXTRA_MODEL"))
        click(mode.requireViewById(R.id.layoutDrawAlone))
        assertTrue(opened(DrawViewActivity::class.java).getBooleanExtra("isDrawAlone", false))
        click(mode.requireViewById(R.id.imgBack))
        assertTrue(mode.isFinishing)
    }

    /**
     * Three codes are tried in turn: none typed, a room that exists with one stroke, and a code
     * the server does not know.
     */
    @Test
    fun joinByCodeIgnoresAnEmptyCodeJoinsAKnownOneAndRejectsAnUnknownOne() {
        val code = room("ann", strokes = 1)
        val join = group("Join_room_shown").fragment<JoinRoomCodeFragment>()
        // With the field empty, the tap starts nothing and stores no room.
        click(join.binding.btnJoinRoom)
        idle()
        assertNull(shadowOf(app).nextStartedActivity)
        assertNull(repository.getInfoRoom())

        join.binding.edtText.setText(code)
        click(join.binding.btnJoinRoom)
        assertEquals(code, opened(DrawViewActivity::class.java).getStringExtra("roomCode"))
        assertEquals(code, repository.getInfoRoom()!!.roomCode)
        // The one stroke that room added arrives with the join data, with index 1.
        assertEquals(listOf(1), repository.getDataJoin().strokes!!.map { it.index })
        assertEquals("bo", server.rooms[code]!!.members["dev-bo"])

        // An unknown code keeps the stored room entity but clears its code, and shows a dialog
        // whose try button dismisses it.
        join.binding.edtText.setText("nOpE42")
        click(join.binding.btnJoinRoom)
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("", repository.getInfoRoom()!!.roomCode)
        val invalid = ShadowDialog.getLatestDialog()
        click(invalid.requireViewById(R.id.btnTry))
        assertFalse(invalid.isShowing)
    }

    /**
     * The scanner is opened three times: with the permission denied, granted in the answer, and
     * already granted, where no request is made and so no answer is given.
     */
    @Test
    fun cameraScanAsksPermissionAndADecodedCodeFillsTheFieldAndJoins() {
        val code = room("ann")
        val activity = group("Join_room_shown")
        val join = activity.fragment<JoinRoomCodeFragment>()

        click(join.binding.ctlScanQR)
        // A denial only toasts.
        answerPermission(activity, Manifest.permission.CAMERA, granted = false)
        assertEquals("Need permission to using function", ShadowToast.getTextOfLatestToast())

        // granted when asked: the scan only fills the field
        click(join.binding.ctlScanQR)
        // Granted in the answer, the decode fills the field and the scanner is removed, but no
        // room is joined, since the repository still has none.
        answerPermission(activity, Manifest.permission.CAMERA, granted = true)
        decode(activity.fragment<ScanQrFragment>(), "AB12CD")
        assertEquals("AB12CD", join.binding.edtText.text.toString())
        assertTrue(activity.supportFragmentManager.fragments.none { it is ScanQrFragment })
        assertNull(repository.getInfoRoom())

        // already granted: the scan fills the field and joins
        click(join.binding.ctlScanQR)
        // With the permission already held, decoding an existing room's code both fills the field
        // and joins.
        decode(activity.fragment<ScanQrFragment>(), code)
        assertEquals(code, join.binding.edtText.text.toString())
        assertEquals(code, opened(DrawViewActivity::class.java).getStringExtra("roomCode"))
        assertEquals(code, repository.getInfoRoom()!!.roomCode)
    }

    /**
     * Camera is granted up front so the scanner opens with no dialog; the upload tap then asks
     * only for the image permission.
     */
    @Test
    fun qrFromAPickedImageJoinsItsCodeAndAnImageWithoutOneToasts() {
        val code = room("ann")
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val activity = group("Join_room_shown")
        click(activity.fragment<JoinRoomCodeFragment>().binding.ctlScanQR)
        val scanner = activity.fragment<ScanQrFragment>()

        click(scanner.binding.ctlUpload)
        answerPermission(activity, Manifest.permission.READ_MEDIA_IMAGES, granted = false)
        // With that permission denied, no ACTION_PICK intent is started.
        assertNull(nextForResult(Intent.ACTION_PICK))

        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // image(null) is a plain white picture with no code, so the toast shows and the scanner
        // stays.
        pick(activity, scanner, image(null))
        assertEquals(app.getString(R.string.qr_not_format), ShadowToast.getTextOfLatestToast())
        assertTrue(scanner.isAdded)

        // A PNG of the code's QR on white joins that room and removes the scanner.
        pick(activity, scanner, image(getQrCodeBitmap(code)))
        assertEquals(code, opened(DrawViewActivity::class.java).getStringExtra("roomCode"))
        assertEquals(code, repository.getInfoRoom()!!.roomCode)
        assertFalse(scanner.isAdded)
    }

    /**
     * Opens two manage screens: one with a stored room that has members, and one with a default
     * RoomEntity.
     */
    @Test
    fun manageRoomListsTheMembersAndWithoutARoomOffersToCreateOne() {
        repository.insertInfoRoom(RoomEntity().apply { roomCode = room("ann", "bo") })
        val manage = manage()
        until { manage.requireViewById<View>(R.id.layoutInfoRoom).isShown }
        val list = manage.requireViewById<RecyclerView>(R.id.recyclerMember)
        // Rows follow the members' order on the server, each shown as "#<position> <name>".
        until { list.childCount == 2 }
        assertEquals(listOf("#0 ann", "#1 bo"), (0 until 2).map { list.getChildAt(it).requireViewById<TextView>(R.id.tvName).text.toString() })
        assertEquals("2 members in the room", manage.requireViewById<TextView>(R.id.tvMemberInRoom).text.toString())

        // A RoomEntity with its default fields shows the empty layout, whose button opens the mode
        // screen.
        repository.insertInfoRoom(RoomEntity())
        val empty = manage()
        until { empty.requireViewById<View>(R.id.layoutEmpty).isShown }
        click(empty.requireViewById(R.id.btnCreateDrawRoom))
        opened(DrawingSelectModeActivity::class.java)
    }

    @Test
    fun roomCodePopupShowsTheCodeAndItsQrCopiesSharesAndCloses() {
        val code = room("ann", "bo")
        repository.insertInfoRoom(RoomEntity().apply { roomCode = code })
        val manage = manage()
        until { manage.requireViewById<View>(R.id.layoutInfoRoom).isShown }
        click(manage.requireViewById(R.id.layoutRoomConnect))
        val popup = ShadowDialog.getLatestDialog()
        assertEquals(code, popup.requireViewById<TextView>(R.id.tvCodeRoomValue).text.toString())
        // read decodes the QR the popup shows, so the image must carry the same code as the text.
        assertEquals(code, read(popup.requireViewById(R.id.imgQrCode)))

        click(popup.requireViewById(R.id.btnCopyCode))
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast())
        assertEquals(code, app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString())
        click(popup.requireViewById(R.id.btnCopyLink))
        // Copy link does not copy: it starts a chooser whose wrapped intent carries the code as
        // EXTRA_SUBJECT.
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // getParcelableExtra without a class argument is deprecated on newer APIs.
        @Suppress("DEPRECATION")
        assertEquals(code, (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getStringExtra(Intent.EXTRA_SUBJECT))
        click(popup.requireViewById(R.id.btnDone))
        assertFalse(popup.isShowing)
    }

    @Test
    fun exitRoomLeavesAndGoesHomeAndJoinAnotherLeavesForTheJoinScreen() {
        val code = room("ann", "bo")
        repository.insertInfoRoom(RoomEntity().apply { roomCode = code })
        // Join data is stored too, so the exit can be checked to remove it.
        repository.insertDataJoin(DrawJoinResponse(roomCode = code))
        leave(manage(), R.id.tvExitRoom)
        opened(MainActivity::class.java)
        // Leaving keeps the stored room entity but clears its code, removes the join data, and
        // takes this device out of the server's room, leaving ann.
        assertEquals("", repository.getInfoRoom()!!.roomCode)
        until { (repository.getDataJoin() as DrawJoinResponse?) == null }
        assertEquals(mapOf("dev-ann" to "ann"), server.rooms[code]!!.members)
        // the answer comes on the socket's thread, which opens Home and then finishes the screen
        until { screens.last().get().isFinishing }
        // Ends the first manage screen and drains started intents, so the second part's opened
        // matches only what its own taps start.
        closeScreens()

        // A fresh room is needed, since this device has already left the first one.
        repository.insertInfoRoom(RoomEntity().apply { roomCode = room("ann", "bo") })
        leave(manage(), R.id.layoutJoinAnotherRoom)
        assertEquals("Join_room_shown", opened(GroupActivity::class.java).getStringExtra("EXTRA_MODEL"))
    }

    @Test
    fun aLeaveThatFailsToastsTheErrorAndStays() {
        // the room is gone by the time the member leaves it
        val gone = room("ann", "bo")
        repository.insertInfoRoom(RoomEntity().apply { roomCode = gone })
        val manage = manage()
        until { manage.requireViewById<View>(R.id.layoutInfoRoom).isShown }
        (Rooms::class.java.getDeclaredField("rooms").apply { isAccessible = true }.get(server.rooms) as MutableMap<*, *>).remove(gone)
        // With the room removed from the private map that server.rooms keeps, this leave reaches
        // the server for a room it no longer has, and the server answers with the 404 text the
        // toast shows.
        leave(manage, R.id.tvExitRoom)
        until { ShadowToast.getTextOfLatestToast() == "404: Room not found" }
        // The failed leave keeps the screen open.
        assertFalse(manage.isFinishing)
    }

    @Test
    fun shareRoomShowsTheCodeItsLinkAndQrAndStartsDrawingAsCreator() {
        // The code comes in the intent that GroupActivity.start builds; the share screen shows it,
        // a link ending in it, and a QR that reads back as it.
        val share = group("share_room", roomCode = "AB12CD").fragment<ShareRoomCodeFragment>()
        assertEquals("AB12CD", share.binding.tvCodeRoomValue.text.toString())
        assertEquals("https://demo.com/AB12CD", share.binding.tvShareRoomValue.text.toString())
        assertEquals("AB12CD", read(share.binding.imgQrCode))
        click(share.binding.btnStartDraw)
        assertTrue(opened(DrawViewActivity::class.java).getBooleanExtra("IS_CREATE_ROOM", false))
    }

    @Test
    fun aClosedScannerGivesBackItsBindingAndAClosedScreenStopsTheService() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val activity = group("Join_room_shown")
        // Bound connections are counted before the scanner opens, so equal counts after it closes
        // mean the scanner released every binding it made.
        val bound = shadowOf(app).boundServiceConnections.size
        click(activity.fragment<JoinRoomCodeFragment>().binding.ctlScanQR)
        click(activity.fragment<ScanQrFragment>().binding.imgBack)
        until { activity.supportFragmentManager.fragments.none { it is ScanQrFragment } }
        assertEquals(bound, shadowOf(app).boundServiceConnections.size)

        // Drains stopped-service records left by earlier steps, so the check below sees only what
        // closing the screens stops.
        while (shadowOf(app).nextStoppedService != null) Unit
        closeScreens()
        assertEquals(SocketIOService::class.java.name, shadowOf(app).nextStoppedService?.component?.className)
    }

    /** A room on the server with these members (user ids dev-<name>) and strokes by the first. */
    private fun room(vararg members: String, strokes: Int = 0): String {
        // Creates the room and returns its code; members are stored under the ids dev-<name>.
        val room = server.rooms.create("public", 1080, 1875)
        // The members and strokes change under the room's monitor, so any code that also locks the
        // room sees them together.
        synchronized(room) {
            members.forEach { room.members["dev-$it"] = it }
            // Strokes name members[0], so asking for strokes with no members throws
            // ArrayIndexOutOfBoundsException.
            repeat(strokes) { room.addStroke("dev-${members[0]}", mapOf("line" to mapOf("shapes" to emptyList<Any>()))) }
        }
        return room.code
    }

    /**
     * The controller is recorded before setup; setup then runs create, start and resume, and idle
     * runs what those steps posted.
     */
    private fun <A : Activity> open(type: Class<A>, intent: Intent): A =
        Robolectric.buildActivity(type, intent).also { screens.add(it) }.setup().get().also { idle() }

    /** GroupActivity from the intent its start() builds. */
    private fun group(type: String, roomCode: String = ""): GroupActivity {
        // A throwaway FragmentActivity, not recorded in screens, serves only as the caller whose
        // started intent is captured.
        val caller = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        GroupActivity.start(caller, type, roomCode = roomCode, fromScreenName = null)
        return open(GroupActivity::class.java, shadowOf(caller).nextStartedActivity)
    }

    /** Manage room as Home opens it. */
    private fun manage() = open(
        ConnectYourRoomActivity::class.java,
        Intent(app, ConnectYourRoomActivity::class.java).putExtra("deviceId", "dev-bo"),
    )

    /**
     * Unlike tearDown's loop, this also empties the started-activity queue, so later opened calls
     * do not pick up intents from the closed screens; tearDown then skips these screens as
     * destroyed.
     */
    private fun closeScreens() {
        screens.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        while (shadowOf(app).nextStartedActivity != null) Unit
    }

    /**
     * Waits until a fragment of type F is added and returns the first one; F is reified so the
     * is-check works at run time.
     */
    private inline fun <reified F> FragmentActivity.fragment(): F {
        until { supportFragmentManager.fragments.any { it is F } }
        return supportFragmentManager.fragments.first { it is F } as F
    }

    /** Taps the confirm button of the popup the action opens. */
    private fun leave(manage: Activity, action: Int) {
        // Waits for the room info, since the exit and join-another actions live in it; btnInsert
        // is the confirm button of the popup that follows.
        until { manage.requireViewById<View>(R.id.layoutInfoRoom).isShown }
        click(manage.requireViewById(action))
        click(ShadowDialog.getLatestDialog().requireViewById(R.id.btnInsert))
    }

    /** Answers the permission dialog the screen opened, as the system does. */
    private fun answerPermission(activity: Activity, permission: String, granted: Boolean) {
        // The request arrives as a started-for-result intent with this action; any other
        // for-result intents queued before it are consumed.
        val request = nextForResult("android.content.pm.action.REQUEST_PERMISSIONS")!!
        // The screen must ask for exactly this one permission.
        assertEquals(listOf(permission), request.getStringArrayExtra(PERMISSION_NAMES)!!.toList())
        // Granted before the answer is delivered, so a later permission check agrees with the
        // result.
        if (granted) shadowOf(app).grantPermissions(permission)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        val answer = Intent().putExtra(PERMISSION_NAMES, arrayOf(permission)).putExtra(PERMISSION_RESULTS, intArrayOf(result))
        // Delivered as the result of that request, which is how the screen's permission callback
        // is reached.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, answer)
        idle()
    }

    /**
     * Pops started-for-result intents until one has the action, discarding the others; the
     * sequence ends at the first null, so a null return means none matched.
     */
    private fun nextForResult(action: String): Intent? =
        generateSequence { shadowOf(app).nextStartedActivityForResult?.intent }.firstOrNull { it.action == action }

    /** The camera decodes [text]: the result reaches the scanner's callback as zxing hands it on. */
    private fun decode(scanner: ScanQrFragment, text: String) {
        // The view's private callback field holds what the scanner registered; calling it directly
        // skips the camera.
        val view = scanner.binding.barcodeScanner.barcodeView
        val callback = BarcodeView::class.java.getDeclaredField("callback").apply { isAccessible = true }.get(view) as BarcodeCallback
        // A Result with the text and the QR format, no raw bytes or points, and no source data.
        callback.barcodeResult(BarcodeResult(Result(text, null, null, BarcodeFormat.QR_CODE), null))
        idle()
    }

    /** The gallery returns [file] as the picked image. */
    private fun pick(activity: Activity, scanner: ScanQrFragment, file: File) {
        click(scanner.binding.ctlUpload)
        val pick = nextForResult(Intent.ACTION_PICK)!!
        // The pick must target the shared images collection; the answer returns a file URI to the
        // given file.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.data)
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        idle()
    }

    /** A photo of [qr] on white (as a screenshot of it would be), or of white alone. */
    private fun image(qr: Bitmap?): File {
        // With no qr, a fully transparent 512 by 512 bitmap becomes all white through onWhite.
        val photo = onWhite(qr ?: Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888))
        // TYPE_INT_RGB has no alpha; the ARGB ints from pixels are written row by row with a
        // stride equal to the width, then saved as PNG.
        val image = BufferedImage(photo.width, photo.height, BufferedImage.TYPE_INT_RGB)
        image.setRGB(0, 0, photo.width, photo.height, pixels(photo), 0, photo.width)
        return folder.newFile().also { ImageIO.write(image, "png", it) }
    }

    /** What the QR an image view shows reads, as the screen shows it (on white). */
    private fun read(view: ImageView): String? {
        // Stays null when the scan has not called back with a result by the time it returns.
        var text: String? = null
        scanQRCodeFromBitmap(onWhite((view.drawable as BitmapDrawable).bitmap), { text = it })
        return text
    }

    /**
     * Pads the bitmap with a margin on every side and turns every fully transparent pixel white,
     * the padding included.
     */
    private fun onWhite(bitmap: Bitmap, margin: Int = 40): Bitmap {
        val inner = pixels(bitmap)
        val width = bitmap.width + 2 * margin
        val colours = IntArray(width * (bitmap.height + 2 * margin)) { i ->
            val (x, y) = i % width - margin to i / width - margin
            // Example: a 100 by 100 bitmap with margin 40 gives 180 by 180. i = 0 gives x = -40, y
            // = -40, which is outside, so the colour is 0 with alpha 0 and becomes white. i = 7240
            // gives x = 0, y = 0, the bitmap's first pixel.
            val colour = if (x in 0 until bitmap.width && y in 0 until bitmap.height) inner[y * bitmap.width + x] else 0
            if (Color.alpha(colour) == 0) Color.WHITE else colour
        }
        return Bitmap.createBitmap(colours, width, bitmap.height + 2 * margin, Bitmap.Config.ARGB_8888)
    }

    /**
     * ARGB ints in row-major order, with the bitmap's width as the stride.
     */
    private fun pixels(bitmap: Bitmap) =
        IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }

    /** A tap, after the single-click interval of the last one. */
    private fun click(view: View) {
        // One second later on the system clock than the previous tap, so a view that ignores quick
        // repeat taps accepts it. performClick returns false when no listener is set, which fails
        // the test.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        assertTrue(view.performClick())
        idle()
    }

    /**
     * Pops started intents until one targets the class, discarding the ones before it; while the
     * queue is empty, until idles and retries.
     */
    private fun <A : Activity> opened(type: Class<A>): Intent {
        var intent: Intent? = null
        until { (shadowOf(app).nextStartedActivity ?: return@until false).let { if (it.component?.className == type.name) intent = it }; intent != null }
        return intent!!
    }

    /**
     * Runs the main looper tasks that are due now, without advancing its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Waits for the socket and the background work, running the main looper meanwhile. */
    private fun until(condition: () -> Boolean) {
        // Allows ten seconds of real time, after which check throws IllegalStateException with
        // "timed out"; the short sleep gives the socket and worker threads time between checks.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            idle()
            Thread.sleep(20)
        }
    }

    /** Natively drawn, as on a device, where an empty file decodes to no bitmap. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPickedFileThatIsNoPictureToastsThatItHoldsNoCode() {
        // Both permissions are granted up front, so no dialog comes between the upload tap and the
        // pick.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        val activity = group("Join_room_shown")
        click(activity.fragment<JoinRoomCodeFragment>().binding.ctlScanQR)
        val scanner = activity.fragment<ScanQrFragment>()
        // A new, empty file is returned as the picked image.
        pick(activity, scanner, folder.newFile())
        assertEquals(app.getString(R.string.qr_not_format), ShadowToast.getTextOfLatestToast())
        assertTrue(scanner.isAdded)
    }
}
