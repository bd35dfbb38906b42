// Stand-in for the DrawPal drawing server (its backend cannot be had): Socket.IO namespace /lockscreen-drawing, its REST API and its background images, on one loopback port.
package drawserver

import com.corundumstudio.socketio.Configuration
import com.corundumstudio.socketio.SocketIOChannelInitializer
import com.corundumstudio.socketio.SocketIOClient
import com.corundumstudio.socketio.SocketIONamespace
import com.corundumstudio.socketio.SocketIOServer
import com.corundumstudio.socketio.scheduler.CancelableScheduler
import io.netty.channel.ChannelPipeline
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket

/**
 * Every ack, and the first argument of every event it sends, is {code, data, error}: 200 or 201 on
 * success, 404 when the room or stroke is unknown. Point the app at it with -Ddrawpal.server=<url>.
 */
class DrawServer(
    port: Int = 0,
    /** Background images, served as .../drawinglock/<topic>/<name>: the app's own Background assets. */
    private val backgrounds: File = File(System.getProperty("drawserver.backgrounds", "src/main/assets/Background")),
) {
    val port: Int = if (port == 0) ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort } else port
    val url: String get() = "http://$HOST:$port"

    val rooms = Rooms()
    private val server = SocketIOServer(Configuration().also {
        it.hostname = HOST
        it.port = this.port
        // While a client upgrades from polling to websocket it holds what it sends until its last
        // poll returns; a poll that comes in after the upgrade probe's answer returns only with the
        // next ping, so a short interval keeps that wait short.
        it.pingInterval = 1000
    })

    fun start(): DrawServer {
        // The server's own initializer, replaced here, has already made a timer: stop it.
        val own = SocketIOServer::class.java.getDeclaredField("pipelineFactory").apply { isAccessible = true }.get(server)
        val scheduler = SocketIOChannelInitializer::class.java.getDeclaredField("scheduler").apply { isAccessible = true }
        (scheduler.get(own) as CancelableScheduler).shutdown()
        server.setPipelineFactory(object : SocketIOChannelInitializer() {
            override fun addSocketioHandlers(pipeline: ChannelPipeline) {
                super.addSocketioHandlers(pipeline)
                // Plain HTTP requests (REST and images) are answered before Socket.IO's handlers see them.
                pipeline.addBefore(AUTHORIZE_HANDLER, "drawserver-http", HttpRoutes(rooms, backgrounds) { url })
            }
        })
        listen(server.addNamespace(NAMESPACE))
        server.start()
        return this
    }

    fun stop() = server.stop()

    private fun listen(ns: SocketIONamespace) {
        ns.command("room:view") { _, data ->
            val room = rooms[data.text("roomCode")] ?: return@command notFound("Room not found")
            synchronized(room) { ok(mapOf("roomCode" to room.code, "usernames" to room.members.values.toList())) }
        }
        ns.command("room:create") { client, data ->
            val room = rooms.create(data.text("type"), data.number("width"), data.number("height"))
            synchronized(room) { room.members[data.text("userId")] = data.text("username") }
            client.joinRoom(room.code)
            reply(201, room.info())
        }
        ns.command("room:join") { client, data ->
            val room = rooms[data.text("roomCode")] ?: return@command notFound("Room not found")
            val userId = data.text("userId")
            val username = data.text("username")
            client.joinRoom(room.code)
            val joined = synchronized(room) {
                room.members[userId] = username
                mapOf(
                    "roomCode" to room.code, "username" to username, "userId" to userId,
                    "background" to room.background, "width" to room.width, "height" to room.height,
                    "strokes" to room.strokes.reversed(),
                )
            }
            ns.toOthers(client, room, "room:joined", mapOf("roomCode" to room.code, "userId" to userId, "username" to username))
            ok(joined)
        }
        ns.command("room:leave") { client, data ->
            val room = rooms[data.text("roomCode")] ?: return@command notFound("Room not found")
            val userId = data.text("userId")
            synchronized(room) { room.members.remove(userId) }
            client.leaveRoom(room.code)
            ns.toOthers(client, room, "room:left", mapOf("roomCode" to room.code, "userId" to userId, "username" to data.text("username")))
            ok(mapOf("roomCode" to room.code, "userId" to userId))
        }
        ns.command("draw:create") { client, data ->
            val room = rooms[data.text("roomCode")] ?: return@command notFound("Room not found")
            val userId = data.text("userId")
            val stroke = data["strokes"]
            val index = synchronized(room) { room.addStroke(userId, stroke) }
            ns.toOthers(client, room, "draw:created", mapOf("roomCode" to room.code, "userId" to userId, "stroke" to stroke, "index" to index))
            reply(201, mapOf("roomCode" to room.code, "userId" to userId, "index" to index))
        }
        ns.command("draw:delete") { client, data ->
            val room = rooms[data.text("roomCode")] ?: return@command notFound("Room not found")
            val index = data.number("index")
            if (!synchronized(room) { room.removeStroke(index) }) return@command notFound("Stroke not found")
            val deleted = mapOf("userId" to data.text("userId"), "roomCode" to room.code, "index" to index)
            ns.toOthers(client, room, "draw:deleted", deleted)
            ok(deleted)
        }
        ns.command("draw:clear") { client, data ->
            val room = rooms[data.text("roomCode")] ?: return@command notFound("Room not found")
            synchronized(room) { room.strokes.clear() }
            ns.toOthers(client, room, "draw:cleared", mapOf("roomCode" to room.code))
            ok(mapOf("roomCode" to room.code))
        }
        ns.command("room:updatebg") { client, data ->
            val room = rooms[data.text("roomCode")] ?: return@command notFound("Room not found")
            val background = data.text("imageUrl")
            synchronized(room) { room.background = background }
            val updated = mapOf(
                "roomCode" to room.code, "username" to data.text("username"),
                "userId" to data.text("userId"), "background" to background,
            )
            ns.toOthers(client, room, "room:bgupdated", updated)
            ok(updated)
        }
        // The real service pushes this to the room's Firebase topic; the stand-in keeps who sent it.
        ns.command("room:notification") { _, data ->
            val room = rooms[data.text("roomCode")] ?: return@command notFound("Room not found")
            synchronized(room) { room.pings.add(data.text("userId")) }
            ok(mapOf("roomCode" to room.code))
        }
    }

    private fun SocketIONamespace.command(event: String, handle: (SocketIOClient, Map<*, *>) -> Map<String, Any?>) {
        addEventListener(event, Map::class.java) { client, data, ack ->
            val reply = handle(client, data ?: emptyMap<String, Any?>())
            if (ack.isAckRequested) ack.sendAckData(reply)
        }
    }

    private fun SocketIONamespace.toOthers(sender: SocketIOClient, room: Room, event: String, data: Map<String, Any?>) =
        getRoomOperations(room.code).sendEvent(event, sender, ok(data))

    private fun Map<*, *>.text(key: String): String = this[key]?.toString() ?: ""

    private fun Map<*, *>.number(key: String): Int = when (val v = this[key]) {
        is Number -> v.toInt()
        else -> v?.toString()?.toDoubleOrNull()?.toInt() ?: 0
    }

    companion object {
        const val HOST = "127.0.0.1"
        const val NAMESPACE = "/lockscreen-drawing"

        fun reply(code: Int, data: Any?, error: String = ""): Map<String, Any?> =
            mapOf("code" to code, "data" to data, "error" to error)

        fun ok(data: Any?) = reply(200, data)

        fun notFound(error: String) = reply(404, null, error)

        /** Starts it alone: -Ddrawserver.port (default 3000), -Ddrawserver.backgrounds (a folder). */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = DrawServer(Integer.getInteger("drawserver.port", 3000)).start()
            println("Drawing server stand-in on ${server.url}; run the app with -Ddrawpal.server=${server.url}")
            Thread.currentThread().join()
        }
    }
}
