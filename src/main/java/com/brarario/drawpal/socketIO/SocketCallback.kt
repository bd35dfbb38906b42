package com.brarario.drawpal.socketIO

import com.brarario.drawpal.data.reponse.BaseResponseSocket

/**
 * Receives the outcome of socket commands and server events, keyed by command or event name.
 */
interface SocketCallback {
    fun <T> onSocketResult(cmd: String, response: BaseResponseSocket<T>)

    fun onSocketFail(cmd: String, error: String?)
}
