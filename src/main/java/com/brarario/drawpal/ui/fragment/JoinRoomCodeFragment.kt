/*
 * Shows a dialog where the user types or scans a room code and asks the socket server to join that
 * drawing room. Pressing join or scanning a code stores the code in the activity-scoped
 * MainViewModel and sends "room:join". The answer comes back through onSocketResult, which stores
 * the join data and opens DrawViewActivity, or through onSocketFail, which clears the stored code
 * and shows the invalid-code popup. The fragment only gets these answers after onServiceConnected
 * registers it as a socket callback. A second path observes isRoomExists() and opens the drawing
 * screen directly when it reports true.
 */
package com.brarario.drawpal.ui.fragment

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.norribex.admodule.manager.CemAdManager
import com.norribex.firebase_module.analytics.CemAnalytics
import com.google.gson.Gson
import com.brarario.drawpal.base.BaseDialogFragment
import com.brarario.drawpal.data.reponse.BaseResponseSocket
import com.brarario.drawpal.data.reponse.StateData
import com.brarario.drawpal.databinding.FragmentJoinRoomBinding
import com.brarario.drawpal.socketIO.SocketCallback
import com.brarario.drawpal.ui.activity.DrawViewActivity
import com.brarario.drawpal.ui.activity.GroupActivity
import com.brarario.drawpal.utils.checkPermissionCallback
import com.brarario.drawpal.utils.popupInvalid
import com.brarario.drawpal.utils.setOnSingleClickListener
import com.brarario.drawpal.utils.toastMessageShortTime
import com.brarario.drawpal.vm.MainViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class JoinRoomCodeFragment : BaseDialogFragment<FragmentJoinRoomBinding>(), SocketCallback {

    private var mUserName: String = ""
    private var mRoomCode: String = ""

    /**
     * Scoped to the host activity, so the room info and join data written here outlive the dialog.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    companion object {

        @JvmStatic
        fun newInstance() =
            JoinRoomCodeFragment().apply {
                arguments = bundleOf()
            }

        // Returns quietly when there is no activity or its state is already saved, because showing
        // a dialog after onSaveInstanceState makes the fragment manager throw.
        @JvmStatic
        fun show(activity: FragmentActivity?) {
            if (activity == null) return
            if (activity.supportFragmentManager.isStateSaved) return
            val fragment = JoinRoomCodeFragment()
            fragment.arguments = Bundle()

            fragment.show(activity.supportFragmentManager, null)
        }
    }

    override fun provideScreenName(): String {
        // The analytics event is logged each time the screen name is requested, not just once.
        CemAnalytics.logEventAndParams(requireActivity(), "Join_room_shown")
        return "Join_room_shown"
    }

    override fun binding(container: ViewGroup?, attachToParent: Boolean): FragmentJoinRoomBinding {
        return FragmentJoinRoomBinding.inflate(layoutInflater, container, attachToParent)
    }

    override fun initView() {

    }

    override fun getData() {
        super.getData()
        lifecycleScope.launch {
            // Tied to the activity's lifecycle rather than the dialog's, so both collectors
            // restart whenever the activity comes back to CREATED.
            requireActivity().lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    mainViewModel.userName.collect(::observeUserName)
                }
                launch {
                    // This fragment is the LiveData owner, so this observer goes with the dialog,
                    // not the activity.
                    mainViewModel.isRoomExists().observe(this@JoinRoomCodeFragment) { res ->
                        observeRoomCode(res)
                    }
                }
            }
        }
    }

    fun observeUserName(userName: String) {
        mUserName = userName
    }

    /**
     * A SUCCESS with true stores the typed code and opens the drawing screen. A SUCCESS with
     * false, or an ERROR, shows the invalid popup. A SUCCESS with null data and any other status
     * do nothing.
     */
    fun observeRoomCode(stateData: StateData<Boolean>) {
        when (stateData.status) {
            StateData.DataStatus.SUCCESS -> {
                stateData.data?.let {
                    if (it) {
                        mainViewModel.setRoomInfo(binding.edtText.text.toString())
                        activity?.let { context ->
                            startActivity(Intent(context, DrawViewActivity::class.java))
                        }
                    } else {
                        activity?.popupInvalid()
                    }
                }
            }
            StateData.DataStatus.ERROR -> {
                activity?.popupInvalid()
            }
            else -> {}
        }
    }

    override fun onServiceConnected() {
        super.onServiceConnected()
        // Without this registration, replies to "room:join" never reach onSocketResult or
        // onSocketFail.
        socketManager.addCallback(this)
    }

    override fun loadAds() {
        super.loadAds()
        activity?.run {
            CemAdManager.getInstance(requireContext()).loadBannerAndShowByActivity(
                this,
                binding.bannerBottom.bannerLayout,
                "banner_preview",
                screenName = screenName
            )
        }
    }

    override fun initOnClickListener() {
        binding.run {
            imgBack.setOnSingleClickListener{
                // As a dialog it only dismisses itself. When embedded as a plain fragment, it
                // finishes the whole host activity.
                if (showsDialog) dismiss() else activity?.finish()
            }
            imgInfo.setOnSingleClickListener {
                GroupActivity.start(requireActivity(), "Tutorial_shown", fromScreenName = screenName )
            }
            btnJoinRoom.setOnSingleClickListener {
                activity?.let {
                    CemAnalytics.logEventClickView(it, "Join_room", "join")
                    // An empty field sends nothing and shows no message.
                    if (edtText.text.toString().isNotEmpty()) {
                        // Stored before it is sent: a failed join's answer, which clears it, can
                        // come back at once on the socket's thread.
                        mainViewModel.setRoomInfo(edtText.text.toString())
                        socketManager.sendCommand("room:join", edtText.text.toString())
                    }
                }
            }
            ctlScanQR.setOnSingleClickListener {
                CemAnalytics.logEventClickView(requireActivity(), "Join_room", "scan_qr")
                // With camera permission already granted, the scanner opens straight away, and its
                // result fills the field, stores the code and sends the join in one step.
                // Otherwise the permission request below is launched.
                checkPermissionCallback(activity, Manifest.permission.CAMERA, {
                    ScanQrFragment.newInstance(activity, object : ScanCallBack {
                        override fun onResult(result: String) {
                            binding.edtText.setText(result)
                            mainViewModel.setRoomInfo(result)
                            socketManager.sendCommand("room:join", result)
                        }
                    })
                }, {
                    permissionCamera.launch(Manifest.permission.CAMERA)
                })
            }

        }
    }

    /**
     * Registered in a property initializer so the launcher exists before the fragment starts,
     * which registerForActivityResult requires. After a grant, the scanner here only fills the
     * field, so the user still has to press join.
     */
    private val permissionCamera = registerForActivityResult(ActivityResultContracts.RequestPermission()) { res ->
        if (res) {
            ScanQrFragment.newInstance(activity, object : ScanCallBack {
                override fun onResult(result: String) {
                    binding.edtText.setText(result)
                }
            })
        } else {
            activity?.toastMessageShortTime("Need permission to using function")
        }
    }

    /**
     * Every command other than "room:join" is ignored. The response data is turned back into JSON
     * for setDataJoin, and the roomCode extra is read from infoRoom afterwards, so it carries
     * whatever the view model holds after storing that data.
     */
    override fun <T : Any?> onSocketResult(cmd: String, response: BaseResponseSocket<T>) {
        if (cmd == "room:join") {
            val data = Gson().toJson(response.data)
            mainViewModel.setDataJoin(data)
            mRoomCode = mainViewModel.infoRoom.roomCode
            val intent = Intent(requireActivity(), DrawViewActivity::class.java)
            intent.putExtra("roomCode", mRoomCode)
            startActivity(intent)
        }
    }

    override fun onSocketFail(cmd: String, error: String?) {
        if (cmd == "room:join") {
            // Clearing the stored code means a later join starts from an empty room code unless it
            // is set again.
            mainViewModel.setRoomInfo("")
            // The popup and requireActivity calls are moved onto the main dispatcher, since the
            // failure arrives on the socket's thread.
            lifecycleScope.launch(Dispatchers.Main) {
                CemAnalytics.logEventAndParams(requireActivity(), "Join_room_need_show_invalid_code_pop_up")
                requireActivity().popupInvalid()
            }
        }
    }

}
