/*
 * Full-screen dialog base that binds to the socket service for its whole life, inflates a subclass
 * view binding and routes back presses. onCreate starts the service connection, whose callback
 * initializes the socket and then builds socketManager, and onDestroy releases it. View setup runs
 * observers, initView and click listeners in that order, then registers back handling. Each resume
 * hides the system bars and calls loadAds, and storage permission requests keep one pending
 * callback.
 */
package com.brarario.drawpal.base

import android.Manifest
import android.content.ComponentName
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.norribex.admodule.manager.CemAdManager
import com.brarario.drawpal.R
import com.brarario.drawpal.extensions.onBackButtonPressed
import com.brarario.drawpal.socketIO.SocketIOService
import com.brarario.drawpal.socketIO.SocketManager

abstract class BaseDialogFragment<VB : ViewBinding> : DialogFragment() {
    lateinit var binding: VB
    /**
     * Simple name of the concrete subclass, since this::class resolves at runtime.
     */
    var TAG = this::class.java.simpleName
    open fun getData() = Unit
    /**
     * Set only when the service connects, through onServiceConnected; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var socketManager: SocketManager
        protected set
    private lateinit var socketIOService: SocketIOService
    protected var isSocketServiceBounded = false
    abstract fun binding(viewGroup: ViewGroup?, attachToParent: Boolean): VB
    protected abstract fun provideScreenName(): String?
    private var onBackPressed: (() -> Unit)? = null
    open fun registerObserve() {}
    protected  var screenName: String? = null
    open fun loadAds(){

    }
    override fun getTheme() = R.style.FullScreenDialog
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // socketConnection is already set here because property initializers run at construction,
        // before onCreate.
        SocketIOService.startService(context, socketConnection)
        // getData runs before any view exists, so it must not touch binding.
        getData()
        screenName = provideScreenName()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Gives back the binding made in onCreate.
        SocketIOService.stopService(context, socketConnection)
    }
    private val socketConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            socketIOService = (service as SocketIOService.SocketBinder).service
            isSocketServiceBounded = true
            // The socket is initialized before the subclass hook, so overrides see a ready
            // service.
            socketIOService.initSocket()
            onServiceConnected()
        }

        override fun onServiceDisconnected(name: ComponentName) {
            // Only the flag is cleared; socketIOService keeps the old reference.
            isSocketServiceBounded = false
        }
    }

    /**
     * Overrides must call super, or socketManager stays uninitialized.
     */
    open fun onServiceConnected() {
        socketManager = SocketManager(socketIOService)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = binding(container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        registerObserve()
        initView()
        initOnClickListener()
        (dialog as? ComponentDialog)?.onBackPressedDispatcher?.addCallback(
            this.viewLifecycleOwner, object : OnBackPressedCallback(true) {
                // Tied to the view lifecycle; with no listener set, the dialog just dismisses.
                override fun handleOnBackPressed() {
                    if (onBackPressed == null) {
                        dismiss()
                    } else {
                        onBackPressed?.invoke()
                    }
                }
            })
        // The lambda shows the inter_back interstitial, finishes the host activity once its
        // callback fires, and returns true.
        onBackButtonPressed {
            CemAdManager.getInstance(requireActivity()).showInterstitialReloadCallback(requireActivity(), "inter_back") {
                activity?.finish()
            }
            true
        }
    }
    abstract fun initView()
    abstract fun initOnClickListener()

    private var storagePermissionResult: ((Boolean) -> Unit)? = null

    /**
     * Registered as a property initializer so the launcher exists before the fragment is created,
     * as the Activity Result API requires.
     */
    private val requestStoragePermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            storagePermissionResult?.invoke(it)
        }
    protected open fun registerEventBackPress() = Unit
    /**
     * From API 33 up this reports true without asking; below it, a null context compares unequal
     * to GRANTED and so counts as denied.
     */
    private fun haveStoragePermission() =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            context?.checkSelfPermission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            true
        }

    fun requestStoragePermission(storagePermissionResult: (Boolean) -> Unit) {
        // Only the latest callback is kept; a newer request replaces any pending one.
        this.storagePermissionResult = storagePermissionResult
        if (haveStoragePermission()) this.storagePermissionResult?.invoke(true)
        else requestStoragePermission.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    protected fun hideSystemUi() {
        // Window changes are skipped once state is saved or the manager is destroyed; with no
        // activity both checks are false and it goes on.
        if (activity?.supportFragmentManager?.isDestroyed == true || activity?.supportFragmentManager?.isStateSaved == true) return
        dialog?.window?.let {
            WindowCompat.setDecorFitsSystemWindows(it, false)
            // binding.root must already be inflated, which holds from onResume onward.
            val windowInsetsController = WindowInsetsControllerCompat(it, binding.root)
            windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
            windowInsetsController.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }
    override fun onResume() {
        super.onResume()
        // Repeated on every resume so the bars are hidden again when returning to this screen.
        hideSystemUi()
        loadAds()
    }
    /**
     * Goes through the dialog's dispatcher, which runs its most recently added enabled callback
     * rather than dismissing directly.
     */
    protected fun backPress() {
        (dialog as? ComponentDialog)?.onBackPressedDispatcher?.onBackPressed()
    }
    /**
     * A set listener replaces the default dismiss in the back callback.
     */
    protected fun setOnBackPressedListener(onBackPressed: () -> Unit) {
        this.onBackPressed = onBackPressed
    }

}
