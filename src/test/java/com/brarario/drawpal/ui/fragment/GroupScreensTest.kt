/*
 * Robolectric tests that open GroupActivity in its gallery or how-to-use mode, as Home's tiles do,
 * and drive it by clicks and by running the main looper. Each test starts its own DrawServer,
 * points ServerSetting.PROPERTY at it and has Host serve the socket service before any activity
 * opens. tearDown clears the property and stops that server. Gallery tests write PNG drawings and
 * insert their draft rows through the activity's MainViewModel repository. They then poll with
 * until, because rows and images reach the RecyclerView from other threads. Ad calls are checked
 * through the messages the ad manager logs under the CemAdManager tag.
 */
package com.brarario.drawpal.ui.fragment

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.brarario.drawpal.Host
import com.brarario.drawpal.R
import com.brarario.drawpal.data.entity.DraftEntity
import com.brarario.drawpal.ui.activity.GroupActivity
import com.brarario.drawpal.ui.adapter.HTUAdapter
import com.brarario.drawpal.utils.ServerSetting
import com.brarario.drawpal.vm.MainViewModel
import drawserver.DrawServer
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/** My gallery and How to use, as Home's tiles open them in GroupActivity. */
@RunWith(RobolectricTestRunner::class)
class GroupScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: DrawServer

    /** The screens bind the socket service, which connects to the drawing server's stand-in. */
    @Before
    fun setUp() {
        // Each test gets a fresh server, and its URL is in the property before the socket service
        // is served, the same order Screens.start uses.
        server = DrawServer().start()
        System.setProperty(ServerSetting.PROPERTY, server.url)
        Host.serveSocketService()
        Host.forgetFileProviderRoots()
    }

    @After
    fun tearDown() {
        // System properties are JVM-wide, so clearing this one keeps later tests from reading the
        // URL of a server that is about to stop.
        System.clearProperty(ServerSetting.PROPERTY)
        server.stop()
    }

    /** GroupActivity with the extras GroupActivity.start writes. */
    private fun open(type: String): GroupActivity = Robolectric.buildActivity(
        GroupActivity::class.java,
        Intent(app, GroupActivity::class.java).putExtra("EXTRA_MODEL", type).putExtra("ROOM_CODE", "")
    ).setup().get()

    /** Runs the main looper with its clock moved past the single-click interval. */
    private fun settle() {
        // idleFor moves the looper's clock 600 ms and runs whatever falls due, so a click made
        // right after is past the 500 ms guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }

    private fun until(done: () -> Boolean) {
        // Fails once 10 s of real time pass. Each round runs 100 ms of looper time, so delayed
        // posts fire too, unlike DataLayer.until, which only idles. It then sleeps 10 ms so other
        // threads can post their results.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("not done in time", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /**
     * Saves drawings as DrawViewModel.saveProject does: a PNG file in My_Project, then its draft row
     * through the repository, holding the file's FileProvider URI.
     */
    private fun saveDrawings(activity: GroupActivity, vararg colours: Int): List<DraftEntity> {
        // ViewModelProvider(activity) returns the MainViewModel kept in the activity's
        // ViewModelStore, and creates it if none exists yet.
        val repository = ViewModelProvider(activity)[MainViewModel::class.java].repository
        // Files go to the external files dir, under a folder named by app_name, then My_Project.
        val folder = File(File(app.getExternalFilesDir(null), app.getString(R.string.app_name)), "My_Project")
        folder.mkdirs()
        return colours.map { colour ->
            val file = File(folder, "${Integer.toHexString(colour)}.png")
            val image = BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB)
            // Every pixel holds the colour, so a row's bitmap can be read back at any point, such
            // as (4, 4) in the first test.
            for (x in 0 until 8) for (y in 0 until 8) image.setRGB(x, y, colour)
            ImageIO.write(image, "png", file)
            // The id that insertImage returns is set on each entity, so callers hold the rows as
            // stored.
            DraftEntity().apply {
                name = file.name; createTime = name
                // The row keeps a content URI that FileProvider gives under this authority, not
                // the file path.
                path = FileProvider.getUriForFile(app, "com.norribex.lockscreen.drawing.provider", file).toString()
            }
                .also { it.id = repository.insertImage(it) }
        }
    }

    /**
     * single() throws once a second fragment is added, so tests take the screen's binding before
     * MyGalleryFragment.show.
     */
    private fun gallery(activity: GroupActivity) =
        (activity.supportFragmentManager.fragments.single() as MyGalleryFragment).binding

    /**
     * Throws when no holder is laid out at that position, so tests wait or scroll first.
     */
    private fun RecyclerView.row(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * Settles after the click, so the next tap in a chain already falls past the click guard.
     */
    private fun tap(view: View) = view.performClick().also { settle() }

    @Test
    fun galleryShowsEachSavedDrawingFromItsContentUriWithTheNativeAd() {
        val activity = open("my_gallery")
        val colours = listOf(0xFFFF0000.toInt(), 0xFF0000FF.toInt())
        saveDrawings(activity, *colours.toIntArray())
        val rcv = gallery(activity).rcvGallery
        // Both rows and both images must be in place, since the drawables are set after the rows
        // appear.
        until { rcv.childCount == 2 && (0..1).all { rcv.row(it).requireViewById<ImageView>(R.id.imgBackground).drawable != null } }

        // Rows follow save order: red at position 0, blue at position 1.
        assertEquals(colours, (0..1).map {
            (rcv.row(it).requireViewById<ImageView>(R.id.imgBackground).drawable as BitmapDrawable).bitmap.getPixel(4, 4)
        })
        // The gallery asks for its native ad, which the ad manager logs as unfilled.
        assertTrue(ShadowLog.getLogsForTag("CemAdManager").any { it.msg == "native native_media on my_gallery: no ad" })
    }

    @Test
    fun selectMarksItemsAndDeleteTakesOnlyTheMarkedOnes() {
        val activity = open("my_gallery")
        val drawings = saveDrawings(activity, 0xFFFF0000.toInt(), 0xFF00FF00.toInt(), 0xFF0000FF.toInt())
        val binding = gallery(activity)
        val rcv = binding.rcvGallery
        until { rcv.childCount == 3 }
        // isShown is true only when the mark and every ancestor are visible.
        fun marked() = (0 until rcv.childCount).map { rcv.row(it).requireViewById<View>(R.id.imgSelect).isShown }
        fun delete() {
            tap(binding.btnDelete)
            tap(ShadowDialog.getLatestDialog().requireViewById<View>(R.id.btnAccept))
        }
        fun saved() = runBlocking {
            ViewModelProvider(activity)[MainViewModel::class.java].repository.getAllGallery().first().map { it.name }
        }

        // Enters select mode: the action reads Cancel and Delete appears.
        tap(binding.tvAction)
        assertEquals(app.getString(R.string.cancel), binding.tvAction.text.toString())
        assertTrue(binding.btnDelete.isShown)
        // Row 1, tapped twice, is marked and then unmarked, leaving only row 0 marked.
        tap(rcv.row(0)); tap(rcv.row(1)); tap(rcv.row(1))
        assertEquals(listOf(true, false, false), marked())
        delete()
        // Waits for the list to drop to two rows before the toast and the store are read.
        until { rcv.childCount == 2 }
        assertEquals(app.getString(R.string.success_delete), ShadowToast.getTextOfLatestToast())
        // The first drawing, the only one marked, is the one gone from the store.
        assertEquals(drawings.drop(1).map { it.name }, saved())

        // The deleted drawing left the selection: a second Delete finds nothing marked.
        delete()
        assertEquals(View.GONE, binding.btnDelete.visibility)
        // Cancel leaves select mode; a mark made before it is gone when select mode starts again.
        tap(binding.tvAction)
        assertEquals(app.getString(R.string.select), binding.tvAction.text.toString())
        // Select, mark row 0, Cancel, then Select again: the new select mode starts with no marks.
        tap(binding.tvAction); tap(rcv.row(0)); tap(binding.tvAction); tap(binding.tvAction)
        assertEquals(listOf(false, false), marked())
        delete()
        assertEquals(View.GONE, binding.btnDelete.visibility)
        // Neither delete made with nothing marked removed a row.
        assertEquals(drawings.drop(1).map { it.name }, saved())
    }

    @Test
    fun howToUseShowsSixNumberedEntriesWhoseRowsKeepTheirOwnSteps() {
        val activity = open("Tutorial_shown")
        val rcv = (activity.supportFragmentManager.fragments.single() as HTUFragment).binding.rcvHTU
        val adapter = rcv.adapter as HTUAdapter
        settle()
        // T a text step, I an image step, per entry
        val steps = listOf("ITI", "TITI", "TIIT", "", "", "TITI")
        fun check(row: View, entry: Int) {
            val n = entry + 1
            // Titles and short texts are looked up by name for each entry, htu_title_1 to
            // htu_title_6.
            val title = app.getString(app.resources.getIdentifier("htu_title_$n", "string", app.packageName))
            assertEquals("$n: $title", row.requireViewById<TextView>(R.id.tvHeader).text.toString())
            val short = app.getString(app.resources.getIdentifier("htu_step_1_short_$n", "string", app.packageName))
            assertEquals(short, row.requireViewById<TextView>(R.id.tvDescriptionShort).text.toString())
            val content = row.requireViewById<ViewGroup>(R.id.content)
            assertEquals(1, content.childCount)
            val parts = content.getChildAt(0) as ViewGroup
            // Every child of the parts group except the last is read as a step, in order.
            assertEquals(steps[entry], (0 until parts.childCount - 1).joinToString("") {
                when (val part = parts.getChildAt(it)) {
                    is TextView -> "T"
                    is ImageView -> if (part.drawable is BitmapDrawable) "I" else "?"
                    else -> "?"
                }
            })
            val indicator = row.requireViewById<View>(R.id.headerIndicator).visibility
            // The header indicator shows only for entries with steps, so entries 4 and 5 hide it.
            assertEquals(if (steps[entry].isEmpty()) View.GONE else View.VISIBLE, indicator)
        }

        assertEquals(6, adapter.itemCount)
        for (entry in 0..5) {
            // Scrolling brings the entry's row into layout, which row() needs.
            rcv.scrollToPosition(entry)
            settle()
            check(rcv.row(entry), entry)
        }
        // The row that showed entry 4 (no steps), bound to entry 1 twice as recycling does.
        rcv.scrollToPosition(3)
        settle()
        val holder = rcv.findViewHolderForAdapterPosition(3)!!
        // Binding twice to entry 1 must replace the row's content, not add to it: check expects
        // one child holding entry 1's steps.
        adapter.bindViewHolder(holder, 0)
        adapter.bindViewHolder(holder, 0)
        check(holder.itemView, 0)
    }

    @Test
    fun backFromEachScreenGoesThroughTheInterstitialThenFinishes() {
        for (type in listOf("my_gallery", "Tutorial_shown")) {
            val byButton = open(type)
            // performClick runs on the main looper's thread, where the ad manager runs the
            // callback at once, so the activity is finishing without any idling.
            byButton.requireViewById<View>(R.id.imgBack).performClick()
            val byKey = open(type)
            byKey.onBackPressedDispatcher.onBackPressed()
            assertTrue(type, byButton.isFinishing && byKey.isFinishing)
        }
        // Two screens times two ways back gives four interstitial requests at inter_back.
        assertEquals(4, ShadowLog.getLogsForTag("CemAdManager").count { it.msg == "interstitial inter_back: no ad" })
    }

    @Test
    fun galleryShownAsADialogClosesAloneAndLeavesNoObserverBehind() {
        val activity = open("my_gallery")
        saveDrawings(activity, 0xFFFF0000.toInt())
        val screen = gallery(activity)
        until { screen.rcvGallery.childCount == 1 }

        // Adds a second MyGalleryFragment, shown as a dialog over the screen.
        MyGalleryFragment.show(activity)
        settle()
        tap((activity.supportFragmentManager.fragments.last() as MyGalleryFragment).binding.imgBack)
        assertFalse(activity.isFinishing)
        // Its back button closes only the dialog: the activity stays and one fragment is left.
        assertEquals(1, activity.supportFragmentManager.fragments.size)

        // A delete on the screen beneath reaches no observer of the closed dialog.
        tap(screen.tvAction); tap(screen.rcvGallery.row(0)); tap(screen.btnDelete)
        tap(ShadowDialog.getLatestDialog().requireViewById<View>(R.id.btnAccept))
        // The delete on the screen beneath still completes and reports success.
        until { screen.rcvGallery.childCount == 0 }
        assertEquals(app.getString(R.string.success_delete), ShadowToast.getTextOfLatestToast())
    }
}
