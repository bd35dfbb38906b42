/*
 * Runs a bound and started Android service that owns one Socket.IO client for shared drawing
 * rooms. On creation it builds the socket, registers a SocketEventListener per event name and
 * starts a background HandlerThread; callers then bind through SocketBinder, add a
 * SocketServiceCallback and call initSocket to connect and start the heartbeat. onStartCommand
 * keeps deviceId, userName and roomCode in step with the repository, and the room and draw methods
 * read those fields to build JSON payloads sent with an Ack. Incoming events return through
 * onEventCall, which logs connection changes on the handler thread and passes events on to every
 * registered callback.
 */
package com.brarario.drawpal.socketIO

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log

import com.brarario.drawpal.data.entity.RoomType
import com.brarario.drawpal.data.reponse.DrawMessage
import com.brarario.drawpal.data.repository.DrawingRepository
import com.brarario.drawpal.utils.ServerSetting

import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ServiceComponentManager

import io.socket.client.Ack
import io.socket.client.IO
import io.socket.client.Socket

import java.net.URISyntaxException
import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.combine

import org.json.JSONException
import org.json.JSONObject

/**
 * Implements SocketEventListener.Listener so each registered listener reports back into
 * onEventCall, and HeartBeat.HeartBeatListener so HeartBeat can drive the reconnect check in
 * onHeartBeat.
 */
@AndroidEntryPoint
class SocketIOService() : Service(), SocketEventListener.Listener,
    HeartBeat.HeartBeatListener {

    /**
     * Set by the injection call in onCreate before super.onCreate, and read only when
     * onStartCommand builds its combined flow.
     */
    @Inject
    lateinit var repository: DrawingRepository

    /**
     * Handler to connect socket
     */
    val thread = HandlerThread(TAG + "Args", android.os.Process.THREAD_PRIORITY_BACKGROUND)
    private var mServiceLooper: Looper? = null
    /**
     * Set at the end of onCreate; onEventCall dereferences it with !!, which holds because
     * connecting only starts from initSocket, called after binding, so onCreate has finished by
     * then.
     */
    private var mServiceHandler: ServiceHandler? = null

    /**
     * Stays null until the combined repository flow first emits; when it is null, JSONObject.put
     * removes the key, so payloads are sent without userId.
     */
    var deviceId: String? = null
    var userName: String? = null
    var roomCode: String? = null
    private var isConnected = true
    private var mSocket: Socket? = null
    private var heartBeat: HeartBeat? = null

    private var mTyping: Boolean = false
    /**
     * Created in onCreate and only read by resendQueueMessages.
     */
    private var chatQueue: Queue<DrawMessage<String>>? = null
    /**
     * Keyed by event name, so putting the same name twice leaves a single listener for it.
     */
    private var listenersMap: ConcurrentHashMap<String, SocketEventListener>? = null
    // Every registered callback gets each event, so a screen returned to still receives them.
    private val callbacks = CopyOnWriteArraySet<SocketServiceCallback>()
    /**
     * The one callback onEventCall talks to; it fans each result out over a snapshot of the
     * CopyOnWriteArraySet, so a callback may add or remove itself during delivery without a
     * ConcurrentModificationException.
     */
    private val mCallback: SocketServiceCallback = object : SocketServiceCallback {
        override fun <T> onSocketServiceResult(cmd: String, values: List<T>) =
            callbacks.forEach { it.onSocketServiceResult(cmd, values) }
    }

    /**
     * Main dispatcher, so the collector writes deviceId, userName and roomCode on the main thread;
     * onDestroy cancels this scope, which also ends dataJob.
     */
    private val serviceScope = CoroutineScope(Job() + Dispatchers.Main)
    // The one collector of the stored user, replaced on each start request.
    private var dataJob: Job? = null

    override fun onCreate() {
        // What Hilt's generated service base would do: inject the repository first.
        (ServiceComponentManager(this).generatedComponent() as SocketIOService_GeneratedInjector).injectSocketIOService(this)
        super.onCreate()
        chatQueue = LinkedList<DrawMessage<String>>()
        listenersMap = ConcurrentHashMap<String, SocketEventListener>()
        try {
            val opts = IO.Options()
            opts.forceNew = true
            mSocket = IO.socket(ServerSetting.url("http://203.0.113.10/lockscreen-drawing"), opts)
        }catch (e : URISyntaxException){
            e.printStackTrace()
        }
        // Must run before the next line, because it fills the map that is then attached to the
        // socket; all handlers are in place before any connect.
        socketListener()
        listenersMap!!.forEach { (event, listener) -> mSocket?.on(event, listener) }

        // Start up the thread running the service.  Note that we create a
        // separate thread because the service normally runs in the process's
        // main thread, which we don't want to block.  We also make it
        // background priority so CPU-intensive work doesn't disrupt our UI.
        thread.start()

        // Get the HandlerThread's Looper and use it for our Handler
        mServiceLooper = thread.looper
        mServiceHandler = ServiceHandler(thread.looper)
    }

    /**
     * Stops any earlier HeartBeat before making a new one, so repeated calls leave only one
     * heartbeat running.
     */
    fun initSocket() {
        mSocket?.connect()
        heartBeat?.stop()
        heartBeat = HeartBeat(this)
        heartBeat?.start()
    }

    fun addCallback(callback: SocketServiceCallback) {
        callbacks.add(callback)
    }

    fun removeCallback(callback: SocketServiceCallback) {
        callbacks.remove(callback)
    }

    /**
     * Lets a client cast the IBinder it gets in onServiceConnected and call this service's methods
     * directly.
     */
    inner class SocketBinder : android.os.Binder() {
        val service: SocketIOService
            get() = this@SocketIOService
    }

    override fun onBind(intent: Intent): IBinder {
        return SocketBinder()
    }

    // Handler that receives messages from the thread
    private inner class ServiceHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            when (msg.arg1) {
                1 -> {
                    Log.w(TAG, "Connected")
                }
                2 -> {
                    Log.w(TAG, "Disconnected")
                }
                3 -> {
                    Log.w(TAG, "Error in Connection")
                }
            }
        }
    }

    /**
     * combine emits only after all three repository flows have produced a value, then again
     * whenever any of them changes.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.i(TAG, "onStartCommand")
        val dataFlow = combine(
            repository.deviceId,
            repository.userName,
            repository.roomCode
        ) { deviceId, userName, roomCode ->
            Triple(deviceId, userName, roomCode)
        }

        // Cancelling the previous collector keeps a single one alive when startService is called
        // again.
        dataJob?.cancel()
        dataJob = serviceScope.launch {

            dataFlow.collect { (deviceId, userName, roomCode) ->
                this@SocketIOService.deviceId = deviceId
                this@SocketIOService.userName = userName
                this@SocketIOService.roomCode = roomCode
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed; the intent is
        // never read, so a redelivered null intent changes nothing.
        return START_STICKY
    }

    /**
     * Returns false only when the socket was never created; a socket that is merely disconnected
     * gets a connect call and still returns true, so callers go on to emit.
     */
    private fun isSocketConnected(): Boolean {
        if (mSocket == null) return false
        if (!mSocket!!.connected()) {
            mSocket?.connect()
            Log.i(TAG, "reconnecting socket...")
            // The socket keeps what is emitted before it connects and sends it once connected.
            return true
        }
        return true
    }

    /**
     * Each listener carries its own event name, which is how onEventCall learns which event fired.
     */
    private fun socketListener() {
        listenersMap?.apply {
            put(Socket.EVENT_CONNECT, SocketEventListener(Socket.EVENT_CONNECT, this@SocketIOService))
            put(Socket.EVENT_DISCONNECT, SocketEventListener(Socket.EVENT_DISCONNECT, this@SocketIOService))
            put(Socket.EVENT_CONNECT_ERROR, SocketEventListener(Socket.EVENT_CONNECT_ERROR, this@SocketIOService))
            put("room:joined", SocketEventListener("room:joined", this@SocketIOService))
            put("room:left", SocketEventListener("room:left", this@SocketIOService))
            put("room:bgupdated", SocketEventListener("room:bgupdated", this@SocketIOService))
            put("draw:created", SocketEventListener("draw:created", this@SocketIOService))
            put("draw:deleted", SocketEventListener("draw:deleted", this@SocketIOService))
            put("draw:cleared", SocketEventListener("draw:cleared", this@SocketIOService))
            put("draw:cleared", SocketEventListener("draw:cleared", this@SocketIOService))
        }
    }

    /**
     * Called by HeartBeat on each beat; reconnects only when the socket exists and has dropped.
     */
    override fun onHeartBeat() {
        if (mSocket == null) return
        if (!mSocket!!.connected()) {
            mSocket?.connect()
            Log.i(TAG, "connecting socket...")
        }
    }

    /**
     * Unlike joinRoom, this sends even when userName is empty.
     */
    fun roomView(mRoomCode : String, ack: Ack) {
        if (isSocketConnected()) {
            val data = JSONObject()
            try {
                data.put("roomCode", mRoomCode)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            emitWithAck("room:view", data, ack)
        }
    }

    /**
     * deviceId and userName are put as they stand; if either is still null its key is left out of
     * the payload.
     */
    fun roomCreate(typeRoom : RoomType, ack: Ack) {
        if (isSocketConnected()){
            val data = JSONObject()
            try {
                data.put("userId", deviceId)
                data.put("username", userName)
                data.put("type", typeRoom.type)
                data.put("avatar", "http://avatar.com/")
                data.put("width", 1080)
                data.put("height", 1875)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            emitWithAck("room:create", data, ack)

        }
    }

    /**
     * With an empty or null userName it returns before emitting, so the Ack is never called.
     */
    fun joinRoom(mRoomCode: String, ack: Ack) {
        if (isSocketConnected()) {
            if (TextUtils.isEmpty(userName)) return
            val data = JSONObject()
            try {
                data.put("roomCode", mRoomCode)
                data.put("userId", deviceId)
                data.put("username", userName)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            emitWithAck("room:join", data, ack)
            resendQueueMessages()
        }
    }

    fun leaveRoom(mRoomCode : String, ack: Ack) {
        if (isSocketConnected()) {
            if (TextUtils.isEmpty(userName)) return
            val data = JSONObject()
            try {
                data.put("username", userName)
                data.put("userId", deviceId)
                data.put("roomCode", mRoomCode)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            emitWithAck("room:leave", data, ack)
            resendQueueMessages()
        }
    }

    /**
     * Skips isSocketConnected, so no reconnect is attempted; the payload comes ready-built from
     * the caller.
     */
    fun sendDrawMessage(jsonObject: JSONObject, ack: Ack) {
        emitWithAck("draw:create", jsonObject , ack)
    }

    fun sendDeleteDraw(index: Int, mRoomCode: String, ack: Ack) {
        if (isSocketConnected()) {
            if (TextUtils.isEmpty(userName)) return
            val data = JSONObject()
            try {
                data.put("index",index)
                data.put("userId", deviceId)
                data.put("roomCode", mRoomCode)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            emitWithAck("draw:delete", data, ack)
        }
    }

    fun sendResetView(mRoomCode: String, ack: Ack) {
        if (isSocketConnected()) {
            val data = JSONObject()
            try {
                data.put("userId", deviceId)
                data.put("roomCode", mRoomCode)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            emitWithAck("draw:clear", data, ack)
        }
    }

    /**
     * Sent without an Ack, so the caller gets no reply.
     */
    fun pingAnother(mRoomCode : String) {
        if (isSocketConnected()) {
            val data = JSONObject()
            try {
                data.put("userId", deviceId)
                data.put("roomCode", mRoomCode)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            emit("room:notification", data)
        }
    }

    /**
     * Returns without emitting or calling the Ack when userName is empty or null.
     */
    fun updateBg(mRoomCode: String, imageUrl: String, ack: Ack) {
        if (isSocketConnected()) {
            if (TextUtils.isEmpty(userName)) return
            val data = JSONObject()
            try {
                data.put("roomCode", mRoomCode)
                data.put("userId", deviceId)
                data.put("username", userName)
                data.put("imageUrl", imageUrl)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            emitWithAck("room:updatebg", data, ack)
        }
    }

    private fun emit(eventName: String, data: JSONObject) {
        Log.w(TAG, "emit: $eventName $data")
        mSocket?.emit(eventName, data)
    }

    /**
     * The safe call makes both emit helpers do nothing when socket creation failed in onCreate.
     */
    private fun emitWithAck(eventName: String, data: JSONObject, ack: Ack) {
        Log.w(TAG, "emitWithAck: $eventName $data")
        mSocket?.emit(eventName, data, ack)
    }

    // Drains the queued messages one by one
    private fun resendQueueMessages() {
        // Each call removes one item and recurses until poll returns null, leaving the queue
        // empty; a queue of 3 ends after 4 calls.
        val jsonChat: DrawMessage<String>? = chatQueue!!.poll()
        if (jsonChat != null) {
            resendQueueMessages()
        }
    }

    /**
     * Cancelling serviceScope also stops dataJob, and quitSafely lets already queued log messages
     * finish before the handler thread ends.
     */
    override fun onDestroy() {
        super.onDestroy()
        mSocket?.disconnect()
        heartBeat?.stop()
        serviceScope.cancel()
        thread.quitSafely()
        // With userName cleared, joinRoom, leaveRoom, sendDeleteDraw and updateBg return early if
        // they are still called on this instance.
        userName = null
        Log.w(TAG, "onStop Service")
    }

    override fun onUnbind(intent: Intent?): Boolean {
        Log.w(TAG, "onUnbind Service")
        return super.onUnbind(intent)
    }

    /**
     * The three connection events post an arg1 code to ServiceHandler and then forward the same
     * Message to callbacks; a connect error also retries connect at once.
     */
    override fun onEventCall(event: String?, vararg args: Any?) {
        when (event) {
            Socket.EVENT_CONNECT -> {
                val message = mServiceHandler!!.obtainMessage()
                message.arg1 = 1
                mServiceHandler!!.sendMessage(message)
                isConnected = true
                val list = listOf(message)
                mCallback.onSocketServiceResult(event!!, list)
                return
            }
            Socket.EVENT_DISCONNECT -> {
                isConnected = false
                val messageDisconnect = mServiceHandler!!.obtainMessage()
                messageDisconnect.arg1 = 2
                mServiceHandler!!.sendMessage(messageDisconnect)
                val list = listOf(messageDisconnect)
                mCallback.onSocketServiceResult(event!!, list)
                return
            }
            Socket.EVENT_CONNECT_ERROR -> {
                isConnected = false
                val messageError = mServiceHandler!!.obtainMessage()
                messageError.arg1 = 3
                mServiceHandler!!.sendMessage(messageError)
                mSocket?.connect()
                val list = listOf(messageError)
                mCallback.onSocketServiceResult(event!!, list)
                return
            }
        }
        // Every other event is forwarded with its raw arguments, so a "room:joined" event carrying
        // one JSONObject reaches callbacks as cmd "room:joined" and a one-item list.
        Log.d(TAG, "SocketListener: $event")
        try {
            val data = args.asList()
            if (event != null) {
                mCallback.onSocketServiceResult(event, data)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    companion object{
        private const val TAG = "SocketIOService"

        /**
         * Binds with BIND_AUTO_CREATE, then also starts the service, so it keeps running after the
         * client unbinds until stopService is called.
         */
        @JvmStatic
        fun startService(context: Context?, socketConnect: ServiceConnection) {
            if (context == null) return
            val intent = Intent(context, SocketIOService::class.java)
            try {
                context.bindService(intent, socketConnect, Context.BIND_AUTO_CREATE)
                Log.e(TAG, "startService success")
                context.startService(intent)
            } catch (e: RuntimeException) {
                Log.e(TAG, "startService failed: ${e.message}")
            } catch (e: Exception) {
                Log.e(TAG, "startService failed: ${e.message}")
            }
        }

        /**
         * The connection must be one passed to startService earlier, because unbindService throws
         * IllegalArgumentException for a connection that is not bound, and that is not caught
         * here.
         */
        @JvmStatic
        fun stopService(context: Context?, socketConnect: ServiceConnection) {
            if (context == null) return
            context.unbindService(socketConnect)
            // Android keeps the service while another screen is still bound to it.
            context.stopService(Intent(context, SocketIOService::class.java))
        }
    }
}
