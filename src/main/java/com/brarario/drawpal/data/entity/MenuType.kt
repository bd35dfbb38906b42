/*
 * Menu entries: background, sticker, upload, take photo, save, share.
 */
package com.brarario.drawpal.data.entity

enum class MenuType {
    MENU_BACKGROUND,
    MENU_STICKER,
    MENU_UPLOAD,
    MENU_TAKE_PHOTO,
    MENU_SAVE,
    MENU_SHARE
}
