/*
 * Checks the wiring as the app runs it: each test starts the test drawing server, points
 * ServerSetting at it, creates SocketIOService through Host, then builds MainActivity and compares
 * the view models and repositories the component hands out by identity.
 */
package com.brarario.drawpal.di

import android.os.Looper
import com.brarario.drawpal.Host
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.brarario.drawpal.DaggerMyApp_HiltComponents_SingletonC
import com.brarario.drawpal.MyApp
import com.brarario.drawpal.socketIO.SocketIOService
import com.brarario.drawpal.ui.activity.MainActivity
import com.brarario.drawpal.utils.ServerSetting
import com.brarario.drawpal.vm.MainViewModel
import drawserver.DrawServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A plain fragment, as the app's dialogs are: it takes the activity's view model. */
class MainViewModelFragment : Fragment() {
    /**
     * activityViewModels looks in the host activity's store, so once attached this is the same
     * instance the activity gets.
     */
    val mainViewModel: MainViewModel by activityViewModels()
}

/** The Hilt component as the app joins it: MyApp, the activities' view models and the service. */
@RunWith(RobolectricTestRunner::class)
class HiltTest {
    private lateinit var server: DrawServer
    private lateinit var service: SocketIOService

    @Before
    fun setUp() {
        server = DrawServer().start()
        // Set before the service is created, so every address built through ServerSetting.url goes
        // to this server.
        System.setProperty(ServerSetting.PROPERTY, server.url)
        service = Host.serveSocketService().get()
    }

    @After
    fun tearDown() {
        // Cleared so later tests in the same JVM keep their own addresses instead of this stopped
        // server.
        System.clearProperty(ServerSetting.PROPERTY)
        server.stop()
    }

    /**
     * Idling the main looper runs work the activity posted during setup before any assertion
     * looks.
     */
    private fun mainActivity() = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        .also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun myAppBuildsTheComponentAndTheRepositoryIsOneSingleton() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is MyApp)
        assertTrue((app as MyApp).generatedComponent().javaClass.name.startsWith(DaggerMyApp_HiltComponents_SingletonC::class.java.name))
        val viewModel = ViewModelProvider(mainActivity())[MainViewModel::class.java]
        // Two activities give two view models, so the same repository object shows the repository
        // is scoped to the singleton component.
        assertSame(viewModel.repository, ViewModelProvider(mainActivity())[MainViewModel::class.java].repository)
    }

    @Test
    fun anActivityAndItsFragmentShareTheInjectedViewModel() {
        val activity = mainActivity()
        val fragment = MainViewModelFragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "vm").commitNow()
        assertSame(ViewModelProvider(activity)[MainViewModel::class.java], fragment.mainViewModel)
    }

    @Test
    fun theServiceBoundAsTheScreensBindItHasItsRepository() {
        val activity = mainActivity()
        // Robolectric records the activity's startService; the first one recorded must name
        // SocketIOService.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(SocketIOService::class.java.name, started.component!!.className)
        // Identity, not equality: the bound service and the screen share one repository object.
        assertTrue(service.repository === ViewModelProvider(activity)[MainViewModel::class.java].repository)
    }
}
