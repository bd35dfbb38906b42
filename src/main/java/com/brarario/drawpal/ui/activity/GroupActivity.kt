/*
 * Hosts one of several screens inside a single activity. start() puts a screen key and an optional
 * room code into the launching Intent, and getData() reads both extras back into fields.
 * initView() then maps the key to a fragment and adds it into binding.fragmentHost. initView()
 * relies on getData() having set typeFragment first, because its when branches match on that
 * field.
 */
package com.brarario.drawpal.ui.activity

import android.content.Intent
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.brarario.drawpal.base.BaseActivity
import com.brarario.drawpal.databinding.ActivityGroupBinding
import com.brarario.drawpal.extensions.getLogInstance
import com.brarario.drawpal.ui.fragment.HTUFragment
import com.brarario.drawpal.ui.fragment.JoinRoomCodeFragment
import com.brarario.drawpal.ui.fragment.MyGalleryFragment
import com.brarario.drawpal.ui.fragment.PolicyFragment
import com.brarario.drawpal.ui.fragment.ShareRoomCodeFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GroupActivity : BaseActivity<ActivityGroupBinding>() {
    /**
     * Holds the screen key from the Intent. It becomes null when the extra is absent, which falls
     * through to the else branch of initView().
     */
    private var typeFragment: String? = ""
    /**
     * Room code read from the Intent. Only the share_room branch uses it, and it passes the value
     * on to ShareRoomCodeFragment even when it is null or empty.
     */
    private var roomCode: String? = ""

    override fun provideScreenName(): String {
        return "view_group"
    }

    override fun binding(): ActivityGroupBinding {
        return ActivityGroupBinding.inflate(layoutInflater)
    }

    @Suppress("DEPRECATION")
    override fun getData() {
        super.getData()
        typeFragment = intent?.getStringExtra(EXTRA_MODEL)
        roomCode = intent?.getStringExtra(ROOM_CODE)
        Log.d("TAG555", "getData: ${intent?.data}")
    }


    override fun initView() {
        // Keys are matched exactly and case-sensitively, so callers must use the same spelling
        // passed to start(), such as "Join_room_shown" with a capital J. An unknown key adds no
        // fragment and only logs an error.
        when (typeFragment) {
            "share_room" -> addFragment(
                binding.fragmentHost,
                ShareRoomCodeFragment.newInstance(roomCode)
            )

            "Join_room_shown" -> addFragment(
                binding.fragmentHost,
                JoinRoomCodeFragment.newInstance()
            )

            "my_gallery" -> addFragment(
                binding.fragmentHost,
                MyGalleryFragment.newInstance()
            )

            "policy" -> addFragment(
                binding.fragmentHost,
                PolicyFragment.newInstance(),
            )

            "Tutorial_shown" -> addFragment(
                binding.fragmentHost,
                HTUFragment.newInstance()
            )

            else -> getLogInstance().e("No typeFragment")
        }
    }

    companion object {
        private const val EXTRA_MODEL = "EXTRA_MODEL"
        private const val ROOM_CODE = "ROOM_CODE"

        /**
         * Starts GroupActivity showing the fragment selected by [typeFragment]
         * ("share_room", "Join_room_shown", "my_gallery", "policy" or "Tutorial_shown").
         * Does nothing if the activity is null or its state is already saved.
         * */
        @JvmStatic
        fun start(
            activity: FragmentActivity?,
            typeFragment: String,
            roomCode: String = "",
            fromScreenName: String?,
        ) {
            // Returns without building or launching an Intent when there is no activity or its
            // fragment manager has already saved state.
            if (activity == null || activity.supportFragmentManager.isStateSaved) return
            val intent = Intent(activity, GroupActivity::class.java)
            intent.putExtra(EXTRA_MODEL, typeFragment)
            intent.putExtra(ROOM_CODE, roomCode)
            activity.startActivity(intent)
        }
    }

}
