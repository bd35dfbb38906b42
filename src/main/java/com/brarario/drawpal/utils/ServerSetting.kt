package com.brarario.drawpal.utils

/**
 * Where the app's servers are. The system property "drawpal.server" (for example
 * "http://127.0.0.1:3000/") replaces the scheme, host and port of every server address the app
 * builds; without it each address stays as given.
 */
object ServerSetting {
    const val PROPERTY = "drawpal.server"

    fun url(address: String): String {
        val server = System.getProperty(PROPERTY)?.trimEnd('/') ?: return address
        val path = address.substringAfter("://").substringAfter('/', "")
        return "$server/$path"
    }
}
