/*
 * Exception passing its optional message and cause to Exception. As a data class, instances with
 * equal message and cause are equal.
 */
package com.brarario.drawpal.data.database.exception

data class AppException(override val message: String? = null, override val cause: Throwable? = null) :
    Exception(message, cause)
