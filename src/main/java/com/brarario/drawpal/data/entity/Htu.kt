/*
 * Plain holder for an entry's id, titles and untyped content list.
 */
package com.brarario.drawpal.data.entity

data class Htu(
    val id: Int = 0,
    val title: String = "",
    val descriptionShort: String = "",
    val content: List<Any> = listOf()
)
