/*
 * Runs SocketIOService under Robolectric against an in-process DrawServer. The server's URL
 * reaches the app through a system property, and each test makes its own devices and rooms. The
 * Screen class records SocketManager callbacks in a blocking queue. Tests wait for a named result
 * for up to 10 seconds and skip reports they did not ask about. device connects a service before
 * returning it, and command and send wrap SocketManager.sendCommand. tearDown destroys every
 * service a test built and clears the property.
 */
package com.brarario.drawpal.socketIO

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.brarario.drawpal.data.database.api.ApiDataHelperImpl
import com.brarario.drawpal.data.database.api.ApiHelperImpl
import com.brarario.drawpal.data.entity.RoomType
import com.brarario.drawpal.data.reponse.BaseResponseSocket
import com.brarario.drawpal.data.repository.DrawingRepository
import com.brarario.drawpal.di.DrawingModule
import com.brarario.drawpal.utils.ServerSetting
import drawserver.DrawServer
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/** SocketManager and SocketIOService, as the screens use them, against the drawing server's stand-in. */
@RunWith(RobolectricTestRunner::class)
class SocketLayerTest {
    /**
     * Every service controller a test builds is added here so tearDown can destroy it, even when
     * the test fails midway.
     */
    private val services = mutableListOf<ServiceController<SocketIOService>>()

    @Before
    fun setUp() {
        // Points ServerSetting at the test server before the test creates any service.
        System.setProperty(ServerSetting.PROPERTY, server.url)
    }

    @After
    fun tearDown() {
        services.forEach { it.destroy() }
        System.clearProperty(ServerSetting.PROPERTY)
    }

    /**
     * Lazy, so the server starts on first use in setUp and is shared by all tests in the class.
     */
    private companion object {
        /** One server for the tests: each makes its own rooms. It ends with the test JVM. */
        val server by lazy { DrawServer().start() }
    }

    /** A screen: records what its SocketManager reports, in order. */
    private class Screen : SocketCallback, LifecycleOwner {
        /**
         * createUnsafe builds a registry without main-thread checks. RESUMED makes the screen
         * count as active, so it receives events until a test moves it to DESTROYED.
         */
        val lifecycleRegistry = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = lifecycleRegistry
        /**
         * A blocking queue, so reports added from any thread can be awaited with a timeout.
         */
        val reports = LinkedBlockingQueue<Pair<String, Any?>>()

        override fun <T> onSocketResult(cmd: String, response: BaseResponseSocket<T>) {
            // Results are keyed by the bare command name.
            reports.add(cmd to response.data)
        }

        override fun onSocketFail(cmd: String, error: String?) {
            // Failures get a "fail " prefix so they never satisfy a wait for a result.
            reports.add("fail $cmd" to error)
        }

        /** The data of the next result of cmd, skipping other reports; a failure fails the test. */
        fun await(cmd: String): Map<*, *> = next(cmd) as Map<*, *>

        /**
         * For reports whose data is not a map, such as "Connected".
         */
        fun awaitEvent(cmd: String): Any? = next(cmd)

        /** The error of the next failure of cmd. */
        fun awaitFail(cmd: String): String? = next("fail $cmd", cmd) as String?

        private fun next(expected: String, other: String = "fail $expected"): Any? {
            // One 10-second deadline covers the whole loop, not each poll on its own.
            val end = System.currentTimeMillis() + 10_000
            while (true) {
                // poll returns null on timeout. fail throws, and the cast to Nothing only
                // satisfies the type of the elvis expression.
                val (name, data) = reports.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)
                    ?: fail("no $expected") as Nothing
                // Reports of other commands are taken from the queue and dropped.
                if (name == expected) return data
                // Waiting for a result, a failure of the same command ends the test at once.
                // awaitFail swaps the two names, so there a result of the command is what ends it.
                if (name == other) fail("$name: $data")
            }
        }

        /**
         * Only shows that no report of cmd arrived within half a second.
         */
        fun awaitNothing(cmd: String) {
            Thread.sleep(500)
            assertNull(reports.firstOrNull { it.first == cmd })
        }
    }

    /** A device: a service with its socket connected, and a screen on it. */
    private fun device(userId: String, userName: String): Pair<SocketIOService, Screen> {
        // create() runs onCreate only. The device id and name are then set directly instead of
        // coming from the repository.
        val controller = Robolectric.buildService(SocketIOService::class.java).create()
        services.add(controller)
        val service = controller.get()
        service.deviceId = userId
        service.userName = userName
        val screen = Screen()
        // Each screen gets its own SocketManager on the shared service.
        SocketManager(service).addCallback(screen)
        service.initSocket()
        // connected before the test's commands: sending while connecting has its own test
        screen.awaitEvent("Connected")
        return service to screen
    }

    /** Sends a command through a new screen's SocketManager; returns that screen. */
    private fun SocketIOService.command(commandId: String, vararg args: Any) = Screen().also {
        SocketManager(this).run {
            addCallback(it)
            sendCommand(commandId, *args)
        }
    }

    /**
     * Returns the data map of the command's own result, or fails on its failure or after 10
     * seconds.
     */
    private fun SocketIOService.send(commandId: String, vararg args: Any) = command(commandId, *args).await(commandId)

    /**
     * One red stroke with a single segment and a fixed canvas size. Only the room code and user id
     * vary.
     */
    private fun stroke(roomCode: String, userId: String) = JSONObject(
        """{"roomCode":"$roomCode","userId":"$userId","strokes":{"line":{"size":[666,888],"shapes":[{"strokeColor":"#FF0000","strokeWidth":5,"segments":[{"a":[1,2],"b":[3,4],"width":5}]}]}}}"""
    )

    @Test
    fun commandRightAfterInitSocketCreatesRoomThatOthersViewAndJoinWithItsStrokes() {
        val context = RuntimeEnvironment.getApplication()
        val module = DrawingModule()
        // The real repository, built from the same DrawingModule providers the app uses.
        val repository = DrawingRepository(
            context, module.provideDatabase(context),
            ApiHelperImpl(module.provideApiService(module.provideRetrofit(module.provideOkHttpClient(), module.provideBaseUrl()))),
            ApiDataHelperImpl(module.provideApiDataService(module.provideRetrofitData(module.provideOkHttpDataClient(), module.provideDataUrl()))),
        )
        runBlocking { repository.setUUID("dev-ann"); repository.setUserName("ann") }
        val controller = Robolectric.buildService(SocketIOService::class.java).create()
        services.add(controller)
        val host = controller.get()
        host.repository = repository
        // The started service reads the user from the repository asynchronously. The loop below
        // drives the main looper for up to 10 seconds until the name arrives.
        controller.startCommand(0, 1)
        val end = System.currentTimeMillis() + 10_000
        while (host.userName != "ann" && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idle()
        val manager = SocketManager(host)
        val screen = Screen()
        manager.addCallback(screen)

        // as MainActivity and ConnectYourRoomActivity do: the command goes out while the socket connects
        host.initSocket()
        // Sent before the connection is up. The test expects it to be delivered once the socket
        // connects.
        manager.sendCommand("room:create", RoomType.ROOM_PUBLIC)
        // MainActivity hides its progress on "Connected"
        screen.awaitEvent("Connected")
        val created = screen.await("room:create")
        val code = created["roomCode"].toString()
        // JSON numbers arrive as Double, hence 1080.0.
        assertEquals(1080.0, created["width"])
        // Successive strokes in a room get indexes 1 and then 2.
        assertEquals(1.0, host.send("draw:create", stroke(code, "dev-ann"))["index"])
        assertEquals(2.0, host.send("draw:create", stroke(code, "dev-ann"))["index"])

        val (guest, _) = device("dev-bo", "bo")
        val joined = guest.send("room:join", code)
        // A joiner receives the room's strokes newest first.
        assertEquals(listOf(2.0, 1.0), (joined["strokes"] as List<*>).map { (it as Map<*, *>)["index"] })
        assertEquals("bo", joined["username"])
        // Member names come back in join order.
        assertEquals(listOf("ann", "bo"), host.send("room:view", code)["usernames"])
    }

    @Test
    fun drawDeleteBackgroundAndClearReachTheOtherMember() {
        val (host, _) = device("dev-ann", "ann")
        val code = host.send("room:create", RoomType.ROOM_PRIVATE)["roomCode"].toString()
        val (guest, guestScreen) = device("dev-bo", "bo")
        guest.send("room:join", code)

        host.send("draw:create", stroke(code, "dev-ann"))
        // The guest hears the stroke with its author, its index and the canvas size it was drawn
        // at.
        val drawn = guestScreen.await("draw:created")
        assertEquals("dev-ann", drawn["userId"])
        assertEquals(1.0, drawn["index"])
        assertEquals(listOf(666.0, 888.0), ((drawn["stroke"] as Map<*, *>)["line"] as Map<*, *>)["size"])

        // draw:delete takes the index first, then the room code.
        assertEquals(1.0, host.send("draw:delete", 1, code)["index"])
        assertEquals(1.0, guestScreen.await("draw:deleted")["index"])

        val url = ServerSetting.url("https://raw.githubusercontent.com/sample-user/file/main/drawinglock/Soft/1.png")
        host.send("room:updatebg", code, url)
        assertEquals(url, guestScreen.await("room:bgupdated")["background"])

        host.send("draw:create", stroke(code, "dev-ann"))
        host.send("draw:clear", code)
        assertEquals(code, guestScreen.await("draw:cleared")["roomCode"])
        val rejoined = guest.send("room:join", code)
        // After a clear, a rejoin returns no strokes, but the background set before the clear is
        // still there.
        assertEquals(emptyList<Any>(), rejoined["strokes"])
        assertEquals(url, rejoined["background"])
    }

    @Test
    fun leaveRemovesTheMemberAndAnUnknownRoomFails() {
        val (host, _) = device("dev-ann", "ann")
        val code = host.send("room:create", RoomType.ROOM_PUBLIC)["roomCode"].toString()
        val (guest, _) = device("dev-bo", "bo")
        guest.send("room:join", code)
        guest.send("room:leave", code)
        assertEquals(listOf("ann"), host.send("room:view", code)["usernames"])

        // Joining a room code that does not exist fails with the server's error text.
        assertEquals("404: Room not found", guest.command("room:join", "nOpE42").awaitFail("room:join"))
    }

    @Test
    fun aScreenReturnedToStillGetsRoomEventsAndADestroyedOneNoLonger() {
        val (host, _) = device("dev-ann", "ann")
        val code = host.send("room:create", RoomType.ROOM_PUBLIC)["roomCode"].toString()
        val (guest, drawScreen) = device("dev-bo", "bo")
        guest.send("room:join", code)
        // the guest opens a second screen (Manage room) with its own SocketManager
        val manageScreen = Screen()
        // A second SocketManager and screen on the guest's service, alongside the drawing screen.
        SocketManager(guest).addCallback(manageScreen)

        host.send("draw:create", stroke(code, "dev-ann"))
        drawScreen.await("draw:created")
        // Both screens on the same service receive the room event.
        manageScreen.await("draw:created")

        manageScreen.lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        host.send("draw:clear", code)
        drawScreen.await("draw:cleared")
        // Once its lifecycle is DESTROYED, that screen stops getting events while the other screen
        // still does.
        manageScreen.awaitNothing("draw:cleared")
    }

    @Test
    fun aDestroyedServiceEndsItsThreadAndNoLongerFollowsTheStoredUser() {
        val controller = Robolectric.buildService(SocketIOService::class.java).create().startCommand(0, 1)
        val service = controller.get()
        controller.destroy()
        // Waits up to 2 seconds for the service's thread to end after destroy.
        service.thread.join(2_000)
        assertFalse(service.thread.isAlive)

        runBlocking { service.repository.setUserName("cy") }
        val end = System.currentTimeMillis() + 2_000
        // Drives the main looper for 2 seconds. A destroyed service must not pick up the name
        // changed in the repository, so userName stays null.
        while (service.userName == null && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idle()
        assertNull(service.userName)
    }
}
