package com.brarario.drawpal.photoeditor.model

/**
 * The background layers a PhotoEditor keeps; BACKGROUND_BOTTOM lies under every other graphic.
 */
enum class BackgroundType {
    BACKGROUND_BOTTOM
}
