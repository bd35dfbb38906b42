/*
 * Drives FlashActivity under Robolectric as the launcher would start it, with the device's network
 * set through shadowed ConnectivityManager capabilities. Each test builds the activity from the
 * package's launch intent and then reads what it does: whether the onboarding pager shows, which
 * activity is started next, and what the app's data store holds. A SocketIOService controller is
 * made by Screens.start before each test and destroyed after it, so each test gets its own
 * service.
 */
package com.brarario.drawpal.ui.activity

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.datastore.preferences.core.edit
import androidx.viewpager2.widget.ViewPager2
import com.brarario.drawpal.R
import com.brarario.drawpal.data.repository.DrawingRepository.Companion.IS_INSTALL_FIRST
import com.brarario.drawpal.data.repository.DrawingRepository.Companion.UUID_DEVICE
import com.brarario.drawpal.extensions.dataStore
import com.brarario.drawpal.socketIO.SocketIOService
import com.brarario.drawpal.ui.activity.Screens.next
import com.brarario.drawpal.ui.activity.Screens.stored
import com.brarario.drawpal.ui.activity.Screens.tap
import com.brarario.drawpal.ui.activity.Screens.until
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
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The splash, started from the launcher: the ad chain or its offline skip, onboarding, and Home. */
@RunWith(RobolectricTestRunner::class)
class FlashActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Assigned in setUp and read in tearDown, so it is lateinit and not built at construction.
     */
    private lateinit var service: ServiceController<SocketIOService>

    @Before
    fun setUp() {
        service = Screens.start(app)
    }

    @After
    fun tearDown() {
        service.destroy()
    }

    /** The device's network: Wi-Fi, or none (no transport). */
    private fun network(vararg transports: Int) {
        // The shadowed capabilities are bound to whatever network is currently active, which is
        // what the activity reads through this manager.
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        // A new capabilities object has no transport, so calling network() with no arguments
        // leaves it empty, which the second test treats as offline.
        val caps = ShadowNetworkCapabilities.newInstance()
        transports.forEach { shadowOf(caps).addTransportType(it) }
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    private fun launch(): FlashActivity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // Confirms the manifest makes FlashActivity the launcher entry, so the test starts the
        // screen a user would.
        assertEquals(FlashActivity::class.java.name, intent.component!!.className)
        // setup() takes the activity through create, start and resume before the checks run.
        return Robolectric.buildActivity(FlashActivity::class.java, intent).setup().get()
    }

    @Test
    fun onlineTheAdChainLeadsToOnboardingOfflineAReturningUserGoesStraightHome() {
        network(NetworkCapabilities.TRANSPORT_WIFI)
        val first = launch()
        val intro = first.requireViewById<View>(R.id.vpIntro)
        // Onboarding comes only at the chain's end: consent, ad set-up, the splash interstitial's failure.
        until { intro.isShown && stored(app, UUID_DEVICE) != null }

        // A false install flag and a stored device id make the next launch a returning user;
        // runBlocking waits for the write before launching.
        runBlocking { app.dataStore.edit { it[IS_INSTALL_FIRST] = false; it[UUID_DEVICE] = "device-1" } }
        network()
        val returning = launch()
        // Home is started during setup itself, with nothing passed to until first.
        assertEquals(MainActivity::class.java.name, next(app).component!!.className)
        assertTrue(returning.isFinishing)
        assertFalse(returning.requireViewById<View>(R.id.vpIntro).isShown)
        // The stored id survives the launch and is not replaced.
        assertEquals("device-1", stored(app, UUID_DEVICE))
    }

    @Test
    fun firstInstallOnboardingPagesThenHome() {
        network()
        val flash = launch()
        val pager = flash.requireViewById<ViewPager2>(R.id.vpIntro)
        // Onboarding shows and a device id is stored even though no network is set.
        until { pager.isShown && stored(app, UUID_DEVICE) != null }
        listOf(R.id.dots, R.id.btnNext, R.id.btnBack).forEach { assertTrue(flash.requireViewById<View>(it).isShown) }
        val nextButton = flash.requireViewById<View>(R.id.btnNext)
        // Next moves from page 0 to 1, Back returns to 0, and two more taps reach page 2.
        tap(nextButton)
        assertEquals(1, pager.currentItem)
        tap(flash.requireViewById(R.id.btnBack))
        assertEquals(0, pager.currentItem)
        tap(nextButton)
        tap(nextButton)
        assertEquals(2, pager.currentItem)
        // On page 2 nothing has been started yet, so up to here Next has only paged.
        assertNull(shadowOf(app).peekNextStartedActivity())

        tap(nextButton)
        // Next on the last page starts Home and finishes the splash.
        assertEquals(MainActivity::class.java.name, next(app).component!!.className)
        assertTrue(flash.isFinishing)
        // The install flag is written false only after onboarding ends, so its check is given to
        // until rather than asserted at once.
        until { stored(app, IS_INSTALL_FIRST) == false }
    }
}
