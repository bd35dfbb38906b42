package com.brarario.drawpal.data.entity

/**
 * A topic of backgrounds or stickers: from the server's category list, or an asset folder (id "0").
 */
data class Category(
    val id: String,
    val name: String
)
