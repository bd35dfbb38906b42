/*
 * Lets the socket service push event names and payload values to SocketManager.
 */
package com.brarario.drawpal.socketIO

interface SocketServiceCallback
{
    fun<T> onSocketServiceResult(cmd: String, values: List<T>)
}
