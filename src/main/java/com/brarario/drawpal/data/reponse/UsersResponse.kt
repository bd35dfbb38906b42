/*
 * Response holding a nullable success flag and an untyped data list, which default to false and
 * empty.
 */
package com.brarario.drawpal.data.reponse

data class UsersResponse(
    var success: Boolean? = false,
    var data: List<Any>? = emptyList()
)
