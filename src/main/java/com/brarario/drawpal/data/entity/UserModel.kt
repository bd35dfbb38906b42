/*
 * User name and id, both nullable but defaulting to empty strings.
 */
package com.brarario.drawpal.data.entity

data class UserModel(
    val userName: String? = "",
    val userId: String? = ""
)
