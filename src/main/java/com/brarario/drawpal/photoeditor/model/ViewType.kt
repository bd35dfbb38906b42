package com.brarario.drawpal.photoeditor.model

/**
 * The kinds of graphic a PhotoEditorView holds.
 */
enum class ViewType {
    BACKGROUND,
    IMAGE,
    STICKER
}
