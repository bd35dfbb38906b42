package com.brarario.drawpal.photoeditor.model

/**
 * The mask kinds an image's JSON names in its "type" key; value is the string found there.
 */
enum class MaskType(val value: String) {
    TOP_CIRCLE("TopCircle"),
    BOT_CIRCLE("BotCircle"),
    TOP_LEFT_CIRCLE("TopLeftCircle"),
    TOP_RIGHT_CIRCLE("TopRightCircle"),
    BOT_LEFT_CIRCLE("BotLeftCircle"),
    BOT_RIGHT_CIRCLE("BotRightCircle"),
    LEFT_CIRCLE("LeftCircle"),
    RIGHT_CIRCLE("RightCircle"),
    HEART("Heart"),
    ELIP("Elip"),
    HEXAGON("Hexagon"),
    CROSS_LEFT("CrossLeft"),
    CROSS_RIGHT("CrossRight")
}
