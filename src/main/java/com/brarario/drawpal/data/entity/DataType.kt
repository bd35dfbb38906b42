/*
 * Which kind of item a data list holds: backgrounds or stickers.
 */
package com.brarario.drawpal.data.entity

enum class DataType {
    DATA_BACKGROUND,
    DATA_STICKER
}
