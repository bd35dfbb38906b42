package com.brarario.drawpal

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.brarario.drawpal.utils.ServerSetting
import drawserver.DrawServer
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start in its host (README): the drawing server's stand-in on loopback, the launcher
 * activity started as Android starts it on a phone-sized screen, then each activity it starts in
 * turn. For each screen it prints the texts shown and writes target/screen-N.png.
 * -Dstart.taps=id1,id2 taps views by id name on each screen (as a person would), -Dstart.launches=N
 * launches the app N times in a row.
 * Run with `mvn test -Pstart`; the plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        val server = DrawServer().start()
        System.setProperty(ServerSetting.PROPERTY, server.url)
        val app = RuntimeEnvironment.getApplication()
        val taps = System.getProperty("start.taps", "").split(',').filter { it.isNotBlank() }
        var shot = 0
        repeat(Integer.getInteger("start.launches", 1)) { launch ->
            var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
            val service = Host.serveSocketService()
            while (intent != null) {
                val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
                val activity = Robolectric.buildActivity(type, intent).setup().get()
                settle()
                for (name in taps) {
                    val id = app.resources.getIdentifier(name, "id", app.packageName)
                    val view = activity.findViewById<View>(id)
                    if (view == null || !view.isShown || activity.isFinishing) continue
                    view.performClick()
                    settle()
                }
                shot++
                println("== launch ${launch + 1}, screen $shot: ${type.simpleName}")
                texts(activity.window.decorView).forEach { println("  $it") }
                val png = File("target/screen-$shot.png")
                snapshot(activity.window.decorView, png)
                println("  (picture: $png)")
                intent = shadowOf(app).nextStartedActivity
            }
            service.destroy()
        }
        server.stop()
    }

    /** Lets the main looper and the app's background work run for a while. */
    private fun settle() {
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun snapshot(view: View, file: File) {
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
