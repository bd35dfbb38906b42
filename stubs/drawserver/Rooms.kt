// Stand-in for the drawing server's store (its backend cannot be had): rooms, members, strokes and backgrounds, kept in memory.
package drawserver

import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap

/** One drawing room. Callers hold the room's lock while they read or change it. */
class Room(val code: String, var type: String, var width: Int, var height: Int) {
    var background = ""
    /** userId to username, in joining order. */
    val members = LinkedHashMap<String, String>()
    /** Oldest first; each entry is {userId, stroke, index}. */
    val strokes = ArrayList<Map<String, Any?>>()
    /** userIds of the members who pinged the room, oldest first. */
    val pings = ArrayList<String>()
    private var nextIndex = 1

    fun addStroke(userId: String, stroke: Any?): Int {
        val index = nextIndex++
        strokes.add(mapOf("userId" to userId, "stroke" to stroke, "index" to index))
        return index
    }

    fun removeStroke(index: Int): Boolean = strokes.removeIf { it["index"] == index }

    fun info(): Map<String, Any?> = mapOf("roomCode" to code, "width" to width, "height" to height)
}

class Rooms {
    private val rooms = ConcurrentHashMap<String, Room>()
    private val random = SecureRandom()

    operator fun get(code: String?): Room? = code?.let { rooms[it] }

    /** Makes a room under a new short [A-Za-z0-9] code. */
    fun create(type: String, width: Int, height: Int): Room {
        while (true) {
            val code = (1..CODE_LENGTH).map { CODE_CHARS[random.nextInt(CODE_CHARS.length)] }.joinToString("")
            val room = Room(code, type, width, height)
            if (rooms.putIfAbsent(code, room) == null) return room
        }
    }

    private companion object {
        const val CODE_LENGTH = 6
        const val CODE_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
    }
}
