/*
 * Connects a socket service to any number of screen callbacks. Commands go out through
 * sendCommand, and both command acknowledgements and events pushed by the service come back
 * through handleResponse. That method checks the first payload value, parses it as a response
 * envelope with Gson, and passes the outcome to every registered callback as a result or a
 * failure. The manager stays registered with the service only while it holds at least one
 * callback.
 */
package com.brarario.drawpal.socketIO

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brarario.drawpal.data.entity.RoomType
import com.brarario.drawpal.data.reponse.BaseResponseSocket
import io.socket.client.Ack
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList

class SocketManager(private val socketIOService: SocketIOService) : SocketServiceCallback {

    /**
     * Copy-on-write, so a callback may remove itself (for example on destroy) while handleResponse
     * iterates without causing a ConcurrentModificationException; duplicates are kept, so adding
     * the same callback twice delivers each result twice.
     */
    private val callbacks = CopyOnWriteArrayList<SocketCallback>()

    /**
     * Also registers this manager with the service so that service events reach the callbacks.
     * A screen's callback is removed when the screen is destroyed.
     */
    fun addCallback(callback: SocketCallback) {
        callbacks.add(callback)
        socketIOService.addCallback(this)
        (callback as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) removeCallback(callback)
        })
    }

    fun removeCallback(callback: SocketCallback) {
        callbacks.remove(callback)
        // The manager stays registered with the service while any callback remains; only the last
        // removal unhooks it.
        if (callbacks.isEmpty()) socketIOService.removeCallback(this)
    }

    fun sendCommand(commandId: String, vararg args: Any) {
        Log.d("SocketManager", "sendCommand: $commandId")
        // Arguments are read by position and cast, so a missing or wrongly typed argument throws
        // to the caller, and an unknown command id sends nothing.
        when (commandId) {
            "room:create" -> {

                socketIOService.roomCreate(args[0] as RoomType, object  : AckWithTimeOut(0L){
                    override fun call(vararg values: Any?) {
                        // Each acknowledgement cancels its timer, then passes the server's values
                        // to handleResponse under the same command id.
                        cancelTimer()
                        handleResponse(commandId, values.asList())
                    }
                })

            }

            "room:join" -> {
                socketIOService.joinRoom(args[0].toString(), object  : AckWithTimeOut(0L){
                    override fun call(vararg values: Any?) {
                        cancelTimer()
                        handleResponse(commandId, values.asList())
                    }
                })
            }


            "room:leave" -> {
                socketIOService.leaveRoom(args[0].toString(), object  : AckWithTimeOut(0L){
                    override fun call(vararg values: Any?) {
                        cancelTimer()
                        handleResponse(commandId, values.asList())
                    }
                })
            }

            "draw:clear" ->
            {
                socketIOService.sendResetView(args[0].toString(), object  : AckWithTimeOut(0L){
                    override fun call(vararg values: Any?) {
                        cancelTimer()
                        handleResponse(commandId, values.asList())
                    }
                })
            }


            "room:view" -> {
                socketIOService.roomView(args[0].toString(), object  : AckWithTimeOut(0L){
                    override fun call(vararg values: Any?) {
                        cancelTimer()
                        handleResponse(commandId, values.asList())
                    }
                })
            }

            "room:updatebg" ->
            {
                socketIOService.updateBg(args[0].toString(), args[1].toString(), object  : AckWithTimeOut(0L){
                    override fun call(vararg values: Any?) {
                        cancelTimer()
                        handleResponse(commandId, values.asList())
                    }
                })
            }

            "room:notification" -> {
                // Sent without an acknowledgement, so no result or failure reaches the callbacks
                // for this command.
                socketIOService.pingAnother(args[0].toString())
            }



            "draw:create" -> {
                socketIOService.sendDrawMessage(args[0] as JSONObject,object  : AckWithTimeOut(0L){
                    override fun call(vararg values: Any?) {
                        cancelTimer()
                        handleResponse(commandId, values.asList())
                    }
                })
            }

            "draw:delete" -> {
                // The first argument is converted through its text, so 7 or "7" both give 7, while
                // non-numeric text throws NumberFormatException here.
                socketIOService.sendDeleteDraw(args[0].toString().toInt(), args[1].toString(), object  : AckWithTimeOut(0L){
                    override fun call(vararg values: Any?) {
                        cancelTimer()
                        handleResponse(commandId, values.asList())
                    }
                })
            }
        }
    }

    private inline fun <reified T> parseJson(json: String): BaseResponseSocket<T> {
        val gson = Gson()
        // Reified T lets TypeToken capture the full generic type; with Any? Gson fills data with
        // maps, lists, strings and Doubles.
        return gson.fromJson(json, object : TypeToken<BaseResponseSocket<T>>() {}.type)
    }

    private fun <T> handleResponse(commandId: String, values: List<T>)
    {
        try {
            // Only the first value is inspected; an empty list or a null first value is reported
            // as a failure to every callback.
            if (values.isNullOrEmpty() || values[0] == null) {
                callbacks.forEach {
                    it.onSocketFail(commandId, "values is empty")
                }
            } else {
                val responseObj = "${values[0]}"
                // A JSONObject's text begins with "{", so arrays and plain strings fail here,
                // including connection-event payloads that are not objects.
                if(!responseObj.startsWith("{"))
                {
                    callbacks.forEach {
                        it.onSocketFail(commandId, "values not prefix {")
                    }
                }
                else
                {
                    when {
                        // Connection events carry raw payloads rather than a server response envelope
                        listOf("connect_error", "disconnect","connect").contains(commandId) -> {
                            // Connection events are wrapped with code 200 and the raw payload
                            // text, skipping Gson parsing.
                            val data = BaseResponseSocket<Any?>(200,commandId,"${values[0]}")

                            // Screens wait for these under the names "Connected" and "Disconnected".
                            callbacks.forEach {
                                it.onSocketResult(CONNECTION_EVENTS[commandId] ?: commandId, data)
                            }
                        }

                        else -> {
                            val data:BaseResponseSocket<Any?> = parseJson<Any?>(responseObj)
                            Log.d("SocketManager", "handleResponse: $data")
                            // Only codes 200 and 201 count as success; any other, e.g. 404 with
                            // error "not found", is reported as "404: not found".
                            if(data.code == 200|| data.code == 201)
                            {
                                callbacks.forEach {
                                    it.onSocketResult(commandId, data)
                                }
                            }
                            else
                            {
                                callbacks.forEach {
                                    it.onSocketFail(commandId, "${data.code}: ${data.error}")
                                }
                            }

                        }
                    }
                }

            }
        }
        catch (e: Exception) {
            // Any exception, including one thrown by a callback, becomes a failure for every
            // callback carrying its message.
            callbacks.forEach {
                it.onSocketFail(commandId, "${e.message}")
            }
            e.printStackTrace()
        }
    }

    override fun <T> onSocketServiceResult(cmd: String, values: List<T>)
    {

                    // Events pushed by the service take the same path as command acknowledgements,
                    // keyed by their event name.
                    handleResponse(cmd,values)
    }

    companion object {
        /**
         * Maps only connect and disconnect; connect_error and other names pass through unchanged.
         */
        private val CONNECTION_EVENTS = mapOf("connect" to "Connected", "disconnect" to "Disconnected")
    }
}
