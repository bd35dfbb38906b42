// Stand-in for the drawing server's REST API (ApiService, ApiDataService) and its background image host.
package drawserver

import com.fasterxml.jackson.databind.ObjectMapper
import io.netty.buffer.Unpooled
import io.netty.channel.ChannelFutureListener
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.ChannelInboundHandlerAdapter
import io.netty.handler.codec.http.DefaultFullHttpResponse
import io.netty.handler.codec.http.FullHttpRequest
import io.netty.handler.codec.http.HttpHeaderNames
import io.netty.handler.codec.http.HttpMethod
import io.netty.handler.codec.http.HttpResponseStatus
import io.netty.handler.codec.http.HttpVersion
import io.netty.handler.codec.http.QueryStringDecoder
import java.io.File

/**
 * POST /create_room, /check_room, /update_room, /get_room_info, /get_user_room (a RoomInfo body) answer
 * {success, data, message} from the rooms; POST .../catstory/list and .../story/category (ADMIN header)
 * page through the catalogue; GET .../drawinglock/<topic>/<name> sends a background image.
 */
internal class HttpRoutes(
    private val rooms: Rooms,
    private val backgrounds: File,
    private val serverUrl: () -> String,
) : ChannelInboundHandlerAdapter() {

    private val json = ObjectMapper()

    override fun channelRead(ctx: ChannelHandlerContext, msg: Any) {
        if (msg !is FullHttpRequest || msg.uri().startsWith("/socket.io")) {
            ctx.fireChannelRead(msg)
            return
        }
        try {
            val (status, type, body) = route(msg, QueryStringDecoder(msg.uri()).path())
            val response = DefaultFullHttpResponse(HttpVersion.HTTP_1_1, status, Unpooled.wrappedBuffer(body))
            response.headers().set(HttpHeaderNames.CONTENT_TYPE, type)
                .setInt(HttpHeaderNames.CONTENT_LENGTH, body.size)
                .set(HttpHeaderNames.CONNECTION, "close")
            ctx.writeAndFlush(response).addListener(ChannelFutureListener.CLOSE)
        } finally {
            msg.release()
        }
    }

    private fun route(request: FullHttpRequest, path: String): Triple<HttpResponseStatus, String, ByteArray> {
        if (request.method() == HttpMethod.GET && path.contains("/drawinglock/")) {
            return image(path.substringAfter("/drawinglock/"))
        }
        if (request.method() != HttpMethod.POST) return answer(HttpResponseStatus.NOT_FOUND, false, null, "No such path")
        val body = request.content().toString(Charsets.UTF_8)
        val params: Map<*, *> = if (body.isBlank()) emptyMap<String, Any?>() else json.readValue(body, Map::class.java)
        return when {
            path.endsWith("/catstory/list") || path.endsWith("/story/category") -> {
                if (request.headers().get("ADMIN") != ADMIN_KEY) answer(HttpResponseStatus.UNAUTHORIZED, false, null, "Wrong ADMIN key")
                else if (path.endsWith("/catstory/list")) answer(HttpResponseStatus.OK, true, Catalog.categories())
                else answer(HttpResponseStatus.OK, true, Catalog.page(params, "${serverUrl()}/story/"))
            }
            path == "/create_room" -> answer(HttpResponseStatus.OK, true, rooms.create("public", 0, 0).info())
            path in ROOM_PATHS -> roomAnswer(path, params)
            else -> answer(HttpResponseStatus.NOT_FOUND, false, null, "No such path")
        }
    }

    private fun roomAnswer(path: String, params: Map<*, *>): Triple<HttpResponseStatus, String, ByteArray> {
        val room = rooms[params["roomCode"]?.toString()]
            ?: return answer(HttpResponseStatus.OK, false, null, "Room not found")
        val data: Any? = synchronized(room) {
            when (path) {
                "/update_room" -> {
                    // RoomInfo leaves a size 0 while it is not known: only known sizes are stored.
                    (params["width"] as? Number)?.toInt()?.takeIf { it > 0 }?.let { room.width = it }
                    (params["height"] as? Number)?.toInt()?.takeIf { it > 0 }?.let { room.height = it }
                    room.info()
                }
                "/get_room_info" -> room.info() + mapOf(
                    "type" to room.type, "background" to room.background,
                    "members" to room.members.size, "strokes" to room.strokes.size,
                )
                "/get_user_room" -> room.members.map { (userId, username) -> mapOf("userId" to userId, "username" to username) }
                else -> room.info()
            }
        }
        return answer(HttpResponseStatus.OK, true, data)
    }

    private fun image(relative: String): Triple<HttpResponseStatus, String, ByteArray> {
        val root = backgrounds.canonicalFile
        val file = File(root, relative).canonicalFile
        if (!file.isFile || !file.path.startsWith(root.path + File.separator)) {
            return answer(HttpResponseStatus.NOT_FOUND, false, null, "No such image")
        }
        val type = when (file.extension.lowercase()) {
            "png" -> "image/png"
            "jpg", "jpeg" -> "image/jpeg"
            "webp" -> "image/webp"
            else -> "application/octet-stream"
        }
        return Triple(HttpResponseStatus.OK, type, file.readBytes())
    }

    private fun answer(status: HttpResponseStatus, success: Boolean, data: Any?, message: String = "") =
        Triple(status, "application/json", json.writeValueAsBytes(mapOf("success" to success, "data" to data, "message" to message)))

    private companion object {
        /** What the app's HeaderInterceptor sends (DrawingModule). */
        val ADMIN_KEY: String = System.getProperty("drawserver.admin", "ADMIN_KEY_PLACEHOLDER")
        val ROOM_PATHS = setOf("/check_room", "/update_room", "/get_room_info", "/get_user_room")
    }
}
