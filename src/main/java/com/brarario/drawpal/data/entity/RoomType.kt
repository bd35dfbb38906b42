/*
 * Room visibility, each value carrying its lowercase string name.
 */
package com.brarario.drawpal.data.entity

enum class RoomType(var type: String) {
    ROOM_PUBLIC("public"),
    ROOM_PRIVATE("private")
}
