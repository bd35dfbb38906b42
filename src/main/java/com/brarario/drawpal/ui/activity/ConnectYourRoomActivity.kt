/*
 * Shows the members of the room the user is connected to and lets them leave it, view its code,
 * join another room or start a new drawing. getData reads the device id from the intent and the
 * room code from MainViewModel, and mirrors the view model's user name. Once the socket service
 * connects, the activity registers itself as a callback and requests "room:view". Replies come
 * back through onSocketResult: a view reply rebuilds the member list and shows it, while a leave
 * reply clears the stored room and navigates away, with isExitNow choosing the destination.
 * Failures fall back to the empty layout or a toast.
 */
package com.brarario.drawpal.ui.activity

import android.content.Intent
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.norribex.firebase_module.analytics.CemAnalytics
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.brarario.drawpal.R
import com.brarario.drawpal.base.BaseActivity
import com.brarario.drawpal.data.entity.UserModel
import com.brarario.drawpal.data.reponse.BaseResponseSocket
import com.brarario.drawpal.databinding.ActivityConnectYourRoomBinding
import com.brarario.drawpal.extensions.addItemDecoration
import com.brarario.drawpal.socketIO.SocketCallback
import com.brarario.drawpal.ui.adapter.UserAdapter
import com.brarario.drawpal.utils.popUpExitRoom
import com.brarario.drawpal.utils.popUpInfoRoom
import com.brarario.drawpal.utils.popUpJoinOtherRoom
import com.brarario.drawpal.utils.setOnSingleClickListener
import com.brarario.drawpal.vm.DrawViewModel
import com.brarario.drawpal.vm.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import androidx.core.content.ContextCompat
import android.view.View

@AndroidEntryPoint
class ConnectYourRoomActivity :
    BaseActivity<ActivityConnectYourRoomBinding>(), SocketCallback {
    private var mUserName = ""
    /**
     * Set once in getData and stays an empty string until then. It is the argument for both socket
     * commands, the topic unregistration and the room-info popup.
     */
    private var mRoomCode = ""
    /**
     * Becomes an empty string when the intent has no "deviceId" extra. initView passes it to the
     * adapter.
     */
    private var deviceId = ""
    val mainViewModel: MainViewModel by viewModels()
    private val drawViewModel: DrawViewModel by viewModels()
    /**
     * Filled by onSocketResult and shown by onShowUserList, so both methods work on this same
     * list.
     */
    private val listUser: MutableList<UserModel> by lazy { arrayListOf() }
    private val userAdapter by lazy { UserAdapter() }
    /**
     * Only the join-another-room dialog sets this to false. The "room:leave" reply reads it to
     * open the join screen instead of MainActivity.
     */
    private var isExitNow = true

    /**
     * Logs the shown event on every call, as well as returning the name.
     */
    override fun provideScreenName(): String {
        CemAnalytics.logEventAndParams(this, "Manage_room_no_room_shown")
        return "Manage_room_no_room_shown"
    }

    override fun binding(): ActivityConnectYourRoomBinding {
        return ActivityConnectYourRoomBinding.inflate(layoutInflater)
    }

    override fun getData() {
        super.getData()

        deviceId = intent.getStringExtra("deviceId") ?: ""
        mRoomCode = mainViewModel.infoRoom.roomCode

        // repeatOnLifecycle(CREATED) keeps the collection running while the activity is at least
        // CREATED and cancels it once the activity is destroyed.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    mainViewModel.userName.collect { userName ->
                        observeUserName(userName)
                    }
                }
            }
        }
    }

    private fun observeUserName(userName: String) {
        mUserName = userName
    }

    override fun onServiceConnected() {
        super.onServiceConnected()
        // The activity registers as a callback before sending, so the "room:view" reply can reach
        // onSocketResult.
        socketManager.addCallback(this)
        socketManager.sendCommand("room:view", mRoomCode)
    }

    override fun initView() {
        // Both gradient colours are the same, so the title is drawn in one solid colour.
        binding.tvTitle.setGradientText(
            ContextCompat.getColor(
                binding.tvTitle.context,
                R.color.color_text
            ),
            ContextCompat.getColor(
                binding.tvTitle.context,
                R.color.color_text
            )
        )
        userAdapter.setDeviceID(deviceId)
        // A single span in the vertical direction gives a plain one-column list. GAP_HANDLING_NONE
        // turns off the manager's gap rearranging.
        val staggeredGridLayoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        staggeredGridLayoutManager.gapStrategy =
            StaggeredGridLayoutManager.GAP_HANDLING_NONE
        binding.recyclerMember.layoutManager = staggeredGridLayoutManager
        binding.recyclerMember.adapter = userAdapter
        binding.recyclerMember.addItemDecoration(15, 15)

    }

    override fun initOnClickListener() {
        super.initOnClickListener()
        binding.imgBack.setOnSingleClickListener {
            // Back navigation runs only from the interstitial callback, after the ad flow is done.
            cemAdManager.showInterstitialReloadCallback(this, "inter_back") {
                onBackPressedDispatcher.onBackPressed()
            }
        }
        binding.imgInfo.setOnSingleClickListener {
            GroupActivity.start(this, "Tutorial_shown", fromScreenName = screenName)
        }
        binding.tvExitRoom.setOnSingleClickListener {
            CemAnalytics.logEventClickView(this, name = "Manage_room", nameView = "exit")
            popUpExitRoom {
                // Navigation does not happen here. It waits for the "room:leave" reply in
                // onSocketResult.
                socketManager.sendCommand("room:leave", mRoomCode)
            }
        }
        binding.layoutRoomConnect.setOnSingleClickListener {
            CemAnalytics.logEventClickView(this, name = "Manage_room", nameView = "room_code")
            popUpInfoRoom(roomCode = mRoomCode) {
            }
        }
        binding.layoutJoinAnotherRoom.setOnSingleClickListener {
            CemAnalytics.logEventClickView(this, name = "Manage_room", nameView = "join_room")
            popUpJoinOtherRoom {
                // This is set before the command is sent, so the reply handler sees the
                // join-another-room choice.
                isExitNow = false
                socketManager.sendCommand("room:leave", mRoomCode)
            }
        }
        binding.btnCreateDrawRoom.setOnSingleClickListener {
            CemAnalytics.logEventClickView(this, name = "Manage_room", nameView = "create_room")
            val intent = Intent(this, DrawingSelectModeActivity::class.java)
            startActivity(intent)
        }
    }

    private fun onExitListener() {
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
    }

    override fun <T> onSocketResult(cmd: String, response: BaseResponseSocket<T>) {
        if (cmd == "room:view") {
            val gson = Gson()
            try {
                // response.data has a generic type, so it is serialised with Gson and parsed again
                // as a JSONObject to read "usernames". For example, {"usernames":["a","b"]} yields
                // two UserModels, each with userId equal to userName. A missing key throws a
                // JSONException, which the generic catch turns into the empty layout.
                val jsonObject = JSONObject(gson.toJson(response.data))
                val usernames =
                    gson.fromJson(jsonObject.get("usernames").toString(), Array<String>::class.java)
                // A later reply (the command is sent again on each connection) replaces the list.
                listUser.clear()
                usernames.toList().forEach {
                    listUser.add(
                        UserModel(
                            userId = it,
                            userName = it
                        )
                    )
                }
                // View changes are posted to the Main dispatcher because they touch views.
                lifecycleScope.launch(Dispatchers.Main) {
                    onShowUserList()
                }
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
                lifecycleScope.launch(Dispatchers.Main) { onShowEmpty() }
            } catch (e: Exception) {
                e.printStackTrace()
                lifecycleScope.launch(Dispatchers.Main) { onShowEmpty() }
            }
        } else if (cmd == "room:leave") {
            // The room subscription and the stored room data are cleared before navigation,
            // whichever destination is chosen.
            mainViewModel.unRegisterTopic(mRoomCode)
            mainViewModel.setRoomInfo("")
            mainViewModel.deleteDataRoom()
            if (!isExitNow) {
                GroupActivity.start(this, "Join_room_shown", fromScreenName = screenName)
            } else onExitListener()
            // The activity finishes in both branches, so it does not stay on the back stack under
            // the next screen.
            finish()
        }
    }

    override fun onSocketFail(cmd: String, error: String?) {
        // Any failed view request falls back to the empty layout. A failed leave only shows the
        // server's error text, and the user stays in the room.
        if (cmd == "room:view") {
            lifecycleScope.launch(Dispatchers.Main) {
                onShowEmpty()
            }
        } else if (cmd == "room:leave") {
            lifecycleScope.launch(Dispatchers.Main) {
                Toast.makeText(this@ConnectYourRoomActivity, error, Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    /**
     * The placeholder in the member-count string is filled with listUser.size, so three names give
     * a count of 3. The ad goes into nativeViewMedia here, and into nativeView in the empty state.
     */
    private fun onShowUserList() {
        binding.layoutInfoRoom.visibility = View.VISIBLE
        binding.layoutEmpty.visibility = View.GONE
        screenName?.let {
            cemAdManager.loadAndShowNativeByPlacement(
                this,
                binding.nativeViewMedia,
                "native_media",
                it
            )
        }
        binding.tvMemberInRoom.text =
            String.format(getString(R.string.txt_member_in_the_room), listUser.size)
        userAdapter.setData(listUser)
    }

    /**
     * Hides the member section and shows the empty section with the small native ad. It runs on a
     * failed view request or a reply that cannot be parsed.
     */
    private fun onShowEmpty() {
        binding.layoutInfoRoom.visibility = View.GONE
        binding.layoutEmpty.visibility = View.VISIBLE
        screenName?.let {
            cemAdManager.loadAndShowNativeByPlacement(
                this,
                binding.nativeView,
                "native_small",
                it
            )
        }
    }

}
