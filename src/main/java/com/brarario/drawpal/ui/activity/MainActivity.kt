/*
 * Home screen that shows a welcome line with the user's name and sends each menu tap to drawing,
 * room management, the tutorial, the gallery or settings. Every menu tap except settings runs its
 * navigation only inside an interstitial ad callback. Once the socket service connects, the
 * activity registers itself as a callback and sends "room:view" for the stored room code. Drawing
 * together either sends "room:join" or, with no stored code, opens mode selection. A join result
 * is stored in the view model as JSON before the drawing view opens.
 */
package com.brarario.drawpal.ui.activity

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.norribex.firebase_module.analytics.CemAnalytics
import com.google.gson.Gson
import com.brarario.drawpal.R
import com.brarario.drawpal.base.BaseActivity
import com.brarario.drawpal.data.reponse.BaseResponseSocket
import com.brarario.drawpal.databinding.ActivityMainBinding
import com.brarario.drawpal.socketIO.SocketCallback
import com.brarario.drawpal.ui.fragment.SettingFragment
import com.brarario.drawpal.utils.popUpRename
import com.brarario.drawpal.utils.setOnSingleClickListener
import com.brarario.drawpal.vm.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainActivity :
    BaseActivity<ActivityMainBinding>(), SocketCallback {
    private val mainViewModel: MainViewModel by viewModels()
    private var isStartActivity = false
    /**
     * Logs the "Home_shown" event as a side effect each time it is called, then returns the same
     * text as the screen name.
     */
    override fun provideScreenName(): String? {
        CemAnalytics.logEventAndParams(this, "Home_shown")
        return "Home_shown"
    }
    override fun binding(): ActivityMainBinding =
        ActivityMainBinding.inflate(layoutInflater)

    override fun initView() {

    }

    /**
     * Kept current by the collector in getData and empty until its first emission; passed to
     * ConnectYourRoomActivity as the "deviceId" extra.
     */
    var deviceId: String = ""

    private var mUserName = ""
    private var mRoomCode = ""

    override fun getData() {
        super.getData()
        // Read here so that onServiceConnected has a code to send with "room:view".
        mRoomCode = mainViewModel.infoRoom.roomCode
        lifecycleScope.launch {
            // The two flows are collected in separate launches because collect never returns, so
            // one coroutine would never reach the second collector. repeatOnLifecycle restarts
            // both whenever the activity is at least CREATED.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    mainViewModel.deviceId.collect {
                        deviceId = it
                    }
                }
                launch {
                    mainViewModel.userName.collect {
                        observeUserName(it)
                    }
                }
            }
        }
    }

    private fun observeUserName(userName: String) {
        // Stored so that editName can prefill the rename popup with the current name.
        mUserName = userName
        binding.tvWelcome.text =
            String.format(getString(R.string.txt_welcome_user), mUserName)
    }


    private fun joinRoomNowOrDrawingRoom() {
        // The code is re-read at tap time rather than taken from the field, so it reflects any
        // change made since getData. An empty code opens DrawingSelectModeActivity. A non-empty
        // one shows progress until a "room:join" result or failure hides it.
        mRoomCode = mainViewModel.infoRoom.roomCode
        if (mRoomCode.isNotEmpty()) {
            binding.layoutProgress.visibility = View.VISIBLE
            socketManager.sendCommand("room:join", mRoomCode)
        } else {
            startActivity(Intent(this, DrawingSelectModeActivity::class.java))
        }
    }

    override fun loadAds() {
        super.loadAds()
        cemAdManager.loadBannerAndShowByActivity(
            this,
            binding.bannerBottom.bannerLayout,
            "banner_home",
            screenName = screenName
        )

    }

    override fun onServiceConnected() {
        super.onServiceConnected()
        // The callback is added before the command is sent, so the reply to "room:view" can reach
        // onSocketResult.
        socketManager.addCallback(this)
        socketManager.sendCommand("room:view", mRoomCode)
    }

    override fun initOnClickListener() {
        super.initOnClickListener()
        binding.apply {
            imgRename.setOnSingleClickListener {
                CemAnalytics.logEventClickView(this@MainActivity, "Home", "edit_name")
                editName()
            }
            layoutDrawTogether.setOnSingleClickListener {
                CemAnalytics.logEventClickView(this@MainActivity, "Home", "draw_together")
                // Joining runs only in the ad callback, so the navigation waits for the
                // interstitial flow.
                cemAdManager.showInterstitialReloadCallback(this@MainActivity,
                    "inter_home") {
                    joinRoomNowOrDrawingRoom()
                }
            }
            layoutManageRoom.setOnSingleClickListener {
                CemAnalytics.logEventClickView(this@MainActivity, "Home", "manage_room")
                cemAdManager.showInterstitialReloadCallback(this@MainActivity,
                    "inter_home") {
                    startActivity(
                        Intent(this@MainActivity, ConnectYourRoomActivity::class.java).putExtra(
                            "deviceId", this@MainActivity.deviceId
                        )
                    )
                }

            }
            layoutHTU.setOnSingleClickListener {
                CemAnalytics.logEventClickView(this@MainActivity, "Home", "how_to_use")
                cemAdManager.showInterstitialReloadCallback(this@MainActivity,
                    "inter_home") {
                    GroupActivity.start(
                        this@MainActivity,
                        typeFragment = "Tutorial_shown",
                        fromScreenName = screenName,
                    )
                }
                }
            layoutMyGallery.setOnSingleClickListener {
                CemAnalytics.logEventClickView(this@MainActivity, "Home", "my_gallery")
                cemAdManager.showInterstitialReloadCallback(this@MainActivity,
                    "inter_home") {
                    GroupActivity.start(
                        this@MainActivity,
                        typeFragment = "my_gallery",
                        fromScreenName = screenName,
                    )
                }
                }
            imgSetting.setOnSingleClickListener {
                SettingFragment.newInstance(this@MainActivity)
            }
            }
         }

    private fun editName() {
        popUpRename(mUserName) {
            // An empty name is ignored. A non-empty one updates the label at once and is passed to
            // the view model.
            if (it.isNotEmpty()) {
                CemAnalytics.logEventClickView(this, "Home_edit_name", "save")
                binding.tvWelcome.text =
                    String.format(getString(R.string.txt_welcome_user), it)
                mainViewModel.setUserName(it)
            }
        }
    }

    /**
     * View changes in these handlers are posted to the main thread, either through runOnUiThread
     * or a Main-dispatcher coroutine.
     */
    override fun <T> onSocketResult(cmd: String, response: BaseResponseSocket<T>) {
        when (cmd) {
            "room:view" -> {

            }

            "room:join" -> {
                // The generic payload is turned back into a JSON string, so the view model stores
                // it without knowing its type T.
                val data = Gson().toJson(response.data)
                mainViewModel.setDataJoin(data)
                runOnUiThread { binding.layoutProgress.visibility = View.GONE }
                startActivity(Intent(this, DrawViewActivity::class.java))
            }
            "Connected", "Disconnected" -> {
                // Both connection events hide the progress view, so a spinner shown for a pending
                // join does not stay up.
                lifecycleScope.launch(Dispatchers.Main) {
                    binding.layoutProgress.visibility = View.GONE
                }
            }
        }
    }

    override fun onSocketFail(cmd: String, error: String?) {
        when (cmd) {
            "room:view" -> {
                // On a failed "room:view", the view model's room info is set from an empty value.
                mainViewModel.setRoomInfo("")
            }

            "room:join" -> {
                // A failed join only hides the progress view; the user stays on this screen.
                runOnUiThread { binding.layoutProgress.visibility = View.GONE }
            }
        }
    }


}
