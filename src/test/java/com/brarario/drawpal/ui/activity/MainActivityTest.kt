/*
 * Drives MainActivity and the screens it opens under Robolectric. A SocketIOService is made by
 * Screens.start for each test, and a room store from DataLayer.repository is seeded and read back
 * by the tests. Each test builds Home, taps views through Screens.tap, and then checks the next
 * started activity with its extras, the data store, and the stored room info. Some steps depend on
 * replies from Screens.server, so those checks are passed to until as conditions rather than
 * asserted at once, while checks on the UI alone are asserted directly.
 */
package com.brarario.drawpal.ui.activity

import android.content.Intent
import android.text.Html
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.datastore.preferences.core.edit
import com.brarario.drawpal.R
import com.brarario.drawpal.data.entity.RoomEntity
import com.brarario.drawpal.data.repository.DrawingRepository.Companion.USER_NAME
import com.brarario.drawpal.data.repository.DrawingRepository.Companion.UUID_DEVICE
import com.brarario.drawpal.extensions.dataStore
import com.brarario.drawpal.socketIO.SocketIOService
import com.brarario.drawpal.ui.activity.Screens.next
import com.brarario.drawpal.ui.activity.Screens.stored
import com.brarario.drawpal.ui.activity.Screens.tap
import com.brarario.drawpal.ui.activity.Screens.until
import com.brarario.drawpal.ui.fragment.SettingFragment
import com.brarario.drawpal.vm.DataLayer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Home, started with the intent the splash starts it with, and the settings it opens. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var service: ServiceController<SocketIOService>
    /**
     * Lazy, so the repository is first fetched inside a test, after setUp has started the service.
     */
    private val rooms by lazy { DataLayer.repository(app) }

    @Before
    fun setUp() {
        service = Screens.start(app)
    }

    @After
    fun tearDown() {
        service.destroy()
    }

    private fun launch(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()

    /**
     * Builds the expected welcome text from the txt_welcome_user format, so checks follow the
     * string resource rather than a literal.
     */
    private fun welcome(name: String) = app.getString(R.string.txt_welcome_user, name)

    /**
     * Looks the id up under this view, so the same helper serves Home's decor view and the
     * settings sheet.
     */
    private fun View.press(id: Int) = tap(requireViewById(id))

    /** The screen started next: its class and the extra the test asks for. */
    private fun opened(extra: String) = next(app).let { it.component!!.className to it.getStringExtra(extra) }

    @Test
    fun homeWelcomesTheStoredNameAndClearsARoomTheServerDoesNotKnow() {
        // Seeds a room code before launch, so the room:view sent on connect carries it.
        rooms.insertInfoRoom(RoomEntity().apply { roomCode = "GONE01" })
        val home = launch()
        until { home.requireViewById<TextView>(R.id.tvWelcome).text.toString() == welcome("My Friend") }
        // On connect, room:view goes with the stored code; the server knows no such room.
        until { rooms.getInfoRoom()?.roomCode == "" }
    }

    @Test
    fun renameIsShownAtOnceAndStoredButAnEmptyNameChangesNothing() {
        val home = launch()
        val text = home.requireViewById<TextView>(R.id.tvWelcome)
        until { text.text.toString() == welcome("My Friend") }
        tap(home.requireViewById(R.id.imgRename))
        // The latest dialog is the rename popup, and its field starts filled with the current
        // name.
        val popup = ShadowDialog.getLatestDialog()
        val field = popup.requireViewById<EditText>(R.id.edtText)
        assertEquals("My Friend", field.text.toString())

        field.setText("")
        // An empty name shows a toast and leaves both the popup and the welcome text as they were.
        tap(popup.requireViewById(R.id.btnInsert))
        assertEquals("Input is empty!!!", ShadowToast.getTextOfLatestToast())
        assertTrue(popup.isShowing)
        assertEquals(welcome("My Friend"), text.text.toString())

        field.setText("Ana")
        tap(popup.requireViewById(R.id.btnInsert))
        assertFalse(popup.isShowing)
        // The new name shows at once, without until, while the stored copy is written later.
        assertEquals(welcome("Ana"), text.text.toString())
        until { stored(app, USER_NAME) == "Ana" }
        // A fresh launch reads the stored name, proving the rename outlives the activity.
        val again = launch()
        until { again.requireViewById<TextView>(R.id.tvWelcome).text.toString() == welcome("Ana") }
    }

    @Test
    fun tilesOpenTheirScreensAfterTheInterstitial() {
        // Stores a device id so that Home's deviceId can be checked against it.
        runBlocking { app.dataStore.edit { it[UUID_DEVICE] = "device-1" } }
        val home = launch()
        val screen = home.window.decorView
        // The room:view sent on connect (no stored room) has failed and stored the empty room.
        until { home.deviceId == "device-1" && rooms.getInfoRoom() != null }

        screen.press(R.id.layoutDrawTogether)
        // An empty extra key is passed because only the started class is checked here.
        assertEquals(DrawingSelectModeActivity::class.java.name, opened("").first)
        screen.press(R.id.layoutManageRoom)
        // Manage room passes the device id under the "deviceId" extra.
        assertEquals(ConnectYourRoomActivity::class.java.name to "device-1", opened("deviceId"))
        screen.press(R.id.layoutHTU)
        // How-to and gallery both open GroupActivity, and only the EXTRA_MODEL value tells them
        // apart.
        assertEquals(GroupActivity::class.java.name to "Tutorial_shown", opened("EXTRA_MODEL"))
        screen.press(R.id.layoutMyGallery)
        assertEquals(GroupActivity::class.java.name to "my_gallery", opened("EXTRA_MODEL"))

        // A stored room: the spinner shows while room:join goes to the server, then the drawing screen opens.
        val room = Screens.server.rooms.create("draw", 1080, 1875)
        // Replaces the stored room with one the server knows, so room:join can succeed.
        rooms.insertInfoRoom(RoomEntity().apply { roomCode = room.code })
        val progress = home.requireViewById<View>(R.id.layoutProgress)
        // Tapped without idling, so the spinner is seen before the server's reply is handled.
        screen.requireViewById<View>(R.id.layoutDrawTogether).performClick()
        assertEquals(View.VISIBLE, progress.visibility)
        assertEquals(DrawViewActivity::class.java.name, opened("").first)
        // The join data holds the created room's code, showing the join used the stored room.
        assertEquals(room.code, rooms.getDataJoin().roomCode)
        // The spinner hides once the reply has been handled.
        until { progress.visibility == View.GONE }
    }

    @Test
    fun settingsDialogAndItsRows() {
        val home = launch()
        home.window.decorView.press(R.id.imgSetting)
        // single() fails if no SettingFragment, or more than one, is attached.
        val settings = home.supportFragmentManager.fragments.filterIsInstance<SettingFragment>().single()
        val sheet = settings.requireView()
        assertTrue(settings.dialog!!.isShowing)
        // The version text is "1.0.1" formatted into game_cemsoftware.
        assertEquals(app.getString(R.string.game_cemsoftware, "1.0.1"), sheet.requireViewById<TextView>(R.id.tvName).text.toString())

        sheet.press(R.id.ctlHtu)
        assertEquals(GroupActivity::class.java.name to "Tutorial_shown", opened("EXTRA_MODEL"))
        sheet.press(R.id.ctlPolicy)
        val policy = next(app)
        assertEquals("policy", policy.getStringExtra("EXTRA_MODEL"))
        // Builds GroupActivity from the started intent itself, so it gets the same extras.
        val group = Robolectric.buildActivity(GroupActivity::class.java, policy).setup().get()
        // The content view may appear only after setup, so the test gives the lookup to until
        // before requiring it.
        until { group.findViewById<TextView>(R.id.tvContent) != null }
        val content = group.requireViewById<TextView>(R.id.tvContent)
        // The policy is HTML rendered with flags 0 and compared as plain text.
        assertEquals(Html.fromHtml(app.getString(R.string.privacy_policy_content), 0).toString(), content.text.toString())
        assertTrue(content.movementMethod is ScrollingMovementMethod)
        tap(group.requireViewById(R.id.imgBack))
        assertTrue(group.isFinishing)

        sheet.press(R.id.ctlShare)
        val share = next(app)
        // Share goes through a chooser whose wrapped intent carries the store link as EXTRA_TEXT.
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.norribex.lockscreen.drawing",
            share.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT))

        sheet.press(R.id.ctlRate)
        val rate = ShadowDialog.getLatestDialog()
        val stars = listOf(R.id.start1, R.id.start2, R.id.start3, R.id.start4, R.id.start5).map { rate.requireViewById<View>(it) }
        // When the rating popup opens, all five stars are already selected.
        assertTrue(stars.all { it.isSelected })
        fun shown(id: Int) = rate.requireViewById<View>(id).visibility == View.VISIBLE
        // Tapping star n selects n stars. At 1 or 2 stars the comment box and imgPlease show and
        // imgEnjoy hides, and from 3 stars on it is the other way round; for example, tapping star
        // 2 yields 2, true, true, false.
        for ((star, low) in listOf(1 to true, 2 to true, 3 to false, 4 to false, 5 to false)) {
            tap(stars[star - 1])
            assertEquals(listOf(star, low, low, !low), listOf(stars.count { it.isSelected }, shown(R.id.edtComment), shown(R.id.imgPlease), shown(R.id.imgEnjoy)))
        }
        // At three stars, Rate opens the market page, closes this popup and shows the thank-you
        // popup.
        tap(stars[2])
        tap(rate.requireViewById(R.id.btnRate))
        assertEquals("market://details?id=com.norribex.lockscreen.drawing", next(app).dataString)
        val thanks = ShadowDialog.getLatestDialog()
        assertFalse(rate.isShowing)
        assertTrue(thanks.isShowing)
        tap(thanks.requireViewById(R.id.btnClose))
        assertFalse(thanks.isShowing)
        // One or two stars: Rate goes to the thank-you popup without the store page.
        sheet.press(R.id.ctlRate)
        ShadowDialog.getLatestDialog().let { low -> tap(low.requireViewById(R.id.start2)); tap(low.requireViewById(R.id.btnRate)) }
        // With a low rating nothing is started.
        assertNull(shadowOf(app).peekNextStartedActivity())
        tap(ShadowDialog.getLatestDialog().requireViewById(R.id.btnClose))

        sheet.press(R.id.btnBack)
        // Back removes the settings fragment from its manager.
        assertFalse(settings.isAdded)
    }
}
