/*
 * Runs the screen where the player picks a mode: create a public room, join a room, or draw alone.
 * Drawing alone opens the draw screen straight away. Joining and the info button open
 * GroupActivity. Creating a room sends "room:create" over the socket and waits. The socket reply
 * comes back through onSocketResult, which stores the room code in the view model and then opens
 * the draw screen in creator mode. A failure is shown as a toast from onSocketFail. Replies reach
 * this activity only after onServiceConnected has registered it as a socket callback.
 */
package com.brarario.drawpal.ui.activity

import android.content.Intent

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.norribex.firebase_module.analytics.CemAnalytics
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.brarario.drawpal.R
import com.brarario.drawpal.base.BaseActivity
import com.brarario.drawpal.data.entity.RoomInfo
import com.brarario.drawpal.data.entity.RoomType
import com.brarario.drawpal.data.reponse.BaseResponseSocket
import com.brarario.drawpal.databinding.ActivityDrawingSelectModeBinding
import com.brarario.drawpal.socketIO.SocketCallback
import com.brarario.drawpal.utils.setOnSingleClickListener
import com.brarario.drawpal.utils.toastMessageShortTime
import com.brarario.drawpal.vm.MainViewModel

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class DrawingSelectModeActivity :
    BaseActivity<ActivityDrawingSelectModeBinding>(), SocketCallback {
    /**
     * Logs the shown event as a side effect every time this is called, then returns that same
     * string.
     */
    override fun provideScreenName(): String {
        CemAnalytics.logEventAndParams(this, "Drawing_room_shown")
        return "Drawing_room_shown"
    }
    private val mainViewModel by viewModels<MainViewModel>()
    /**
     * Holds the latest userName value collected from the view model. It stays empty until the
     * first emission arrives.
     */
    private var mUserName: String = ""

    override fun binding(): ActivityDrawingSelectModeBinding =
        ActivityDrawingSelectModeBinding.inflate(layoutInflater)

    override fun getData() {
        super.getData()
        lifecycleScope.launch {
            // With CREATED, collection starts once the activity is created and is cancelled when
            // it is destroyed.
            repeatOnLifecycle(state = Lifecycle.State.CREATED) {
                launch {
                    mainViewModel.userName.collect {
                        observeUserName(it)
                    }
                }
            }
        }
    }

    private fun observeUserName(userName: String) {
        mUserName = userName
    }

    override fun initView() {
        initTv()
    }

    private fun initTv() {
        // Both gradient ends use the same color, so the title renders as a flat color_text.
        binding.tvTitle.setGradientText(
            ContextCompat.getColor(
                binding.tvTitle.context, R.color.color_text
            ),
            ContextCompat.getColor(
                binding.tvTitle.context, R.color.color_text
            )
        )
        // Each option's title and description share a stroke color: blue for create, green for
        // join, red for draw alone. The text is white throughout.
        binding.tvCreateRoom.setStrokeColor(
            ContextCompat.getColor(
                binding.tvCreateRoom.context, R.color.blue2589E0
            )
        )
        binding.tvCreateRoom.setGradientText(
            ContextCompat.getColor(
                binding.tvCreateRoom.context, R.color.white
            ),
            ContextCompat.getColor(
                binding.tvCreateRoom.context, R.color.white
            )
        )
        binding.tvCreateRoomDes.setStrokeColor(
            ContextCompat.getColor(
                binding.tvCreateRoomDes.context, R.color.blue2589E0
            )
        )
        binding.tvCreateRoomDes.setGradientText(
            ContextCompat.getColor(
                binding.tvCreateRoomDes.context, R.color.white
            ),
            ContextCompat.getColor(
                binding.tvCreateRoomDes.context, R.color.white
            )
        )
        binding.tvJoinRoom.setStrokeColor(
            ContextCompat.getColor(
                binding.tvJoinRoom.context, R.color.green179415
            )
        )
        binding.tvJoinRoom.setGradientText(
            ContextCompat.getColor(
                binding.tvJoinRoom.context, R.color.white
            ),
            ContextCompat.getColor(
                binding.tvJoinRoom.context, R.color.white
            )
        )
        binding.tvJoinRoomDes.setStrokeColor(
            ContextCompat.getColor(
                binding.tvJoinRoomDes.context, R.color.green179415
            )
        )
        binding.tvJoinRoomDes.setGradientText(
            ContextCompat.getColor(
                binding.tvJoinRoomDes.context, R.color.white
            ),
            ContextCompat.getColor(
                binding.tvJoinRoomDes.context, R.color.white
            )
        )
        binding.tvDrawAlone.setStrokeColor(
            ContextCompat.getColor(
                binding.tvDrawAlone.context, R.color.redD42957
            )
        )
        binding.tvDrawAlone.setGradientText(
            ContextCompat.getColor(
                binding.tvDrawAlone.context, R.color.white
            ),
            ContextCompat.getColor(
                binding.tvDrawAlone.context, R.color.white
            )
        )
        binding.tvDrawAloneDes.setStrokeColor(
            ContextCompat.getColor(
                binding.tvDrawAloneDes.context, R.color.redD42957
            )
        )
        binding.tvDrawAloneDes.setGradientText(
            ContextCompat.getColor(
                binding.tvDrawAloneDes.context, R.color.white
            ),
            ContextCompat.getColor(
                binding.tvDrawAloneDes.context, R.color.white
            )
        )
    }

    override fun initOnClickListener() {
        super.initOnClickListener()
        // Back navigation runs only inside the interstitial callback, so it waits until the ad
        // flow reports back.
        binding.imgBack.setOnSingleClickListener {
            cemAdManager.showInterstitialReloadCallback(this, "inter_back") {
                onBackPressedDispatcher.onBackPressed()
            }
        }
        binding.imgInfo.setOnSingleClickListener {
            // Passes this screen's name as the origin for the tutorial screen.
            GroupActivity.start(
                this, "Tutorial_shown", fromScreenName = screenName
            )
        }
        binding.layoutCreateRoom.setOnSingleClickListener {
            CemAnalytics.logEventClickView(this, "Drawing_room", "create_room")
            // Opens nothing here. Navigation happens only when the server answers "room:create" in
            // onSocketResult, or an error toast appears through onSocketFail.
            socketManager.sendCommand("room:create", RoomType.ROOM_PUBLIC)
        }
        binding.layoutJoinRoom.setOnSingleClickListener {
            CemAnalytics.logEventClickView(this, "Drawing_room", "join_room")
            GroupActivity.start(this, "Join_room_shown", fromScreenName = screenName)
        }
        binding.layoutDrawAlone.setOnSingleClickListener {
            CemAnalytics.logEventClickView(this, "Drawing_room", "draw_alone")
            // Draw alone skips the socket entirely and flags the draw screen with the
            // "isDrawAlone" extra.
            val intent = Intent(this, DrawViewActivity::class.java)
            intent.putExtra("isDrawAlone", true)
            startActivity(intent)
        }
    }

    override fun onServiceConnected() {
        super.onServiceConnected()
        // Until this registration, socket replies are not routed to this activity, so the
        // room:create handling depends on the service having connected.
        socketManager.addCallback(this)
    }

    /**
     * The payload type is generic, so data is serialised back to JSON and parsed as RoomInfo. For
     * example, a map holding a roomCode key becomes {"roomCode":…}, and Gson then fills
     * RoomInfo.roomCode from it.
     */
    override fun <T : Any?> onSocketResult(cmd: String, res: BaseResponseSocket<T>) {
        // Replies to every other command are ignored by this screen.
        if (cmd == "room:create") {
            val gson = Gson()
            try {
                val roomInfo = gson.fromJson(gson.toJson(res.data), RoomInfo::class.java)
                // Stored first: the draw screen reads the room code in its getData.
                mainViewModel.setRoomInfo(roomInfo.roomCode)
                val intent = Intent(this, DrawViewActivity::class.java)
                // The creator flag uses the key "IS_CREATE_ROOM", which differs from the
                // draw-alone key.
                intent.putExtra("IS_CREATE_ROOM", true)
                startActivity(intent)
            } catch (ex: JsonSyntaxException) {
                // A parse failure is only logged, so the user stays on this screen with no
                // message.
                ex.printStackTrace()
            } catch (e: Exception) {
                // Any other error while building RoomInfo or starting the activity is also only
                // logged.
                e.printStackTrace()
            }
        }
    }

    override fun onSocketFail(cmd: String, error: String?) {
        // Only room:create failures are surfaced here, and every other failing command is silently
        // dropped.
        if (cmd == "room:create") {
            println("Data tra ve la: $error")
            // Posts the toast on the main dispatcher so it can be shown whatever thread delivered
            // the failure. A null error yields an empty toast.
            lifecycleScope.launch(Dispatchers.Main) {
                toastMessageShortTime(error ?: "")
            }
        }
    }
}
