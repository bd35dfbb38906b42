/*
 * Immutable request values for paging, app, category, type and sort of a category query.
 */
package com.brarario.drawpal.data.requests

data class CategoryRequest(
    val page: Int ,
    val numberItem: Int,
    val appId: String,
    val category: String,
    val type: Int,
    val sort: Int
)
