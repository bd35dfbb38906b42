/*
 * Generic base activity for view-binding screens: it supplies Hilt's component and view-model
 * factory, inflates the binding, starts the socket service, and runs subclass hooks in a fixed
 * order. onCreate calls binding(), sets the content view, starts the service, then fetchData,
 * getData, provideScreenName, registerObserve, initView and initOnClickListener. When the service
 * connects, the socket is initialised and socketManager is built, so socketManager is usable only
 * after that callback. onResume and regained focus hide the system bars again, and onDestroy stops
 * the service and clears the bound flag.
 */
package com.brarario.drawpal.base

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.IBinder
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import com.norribex.admodule.manager.CemAdManager
import com.brarario.drawpal.R
import com.brarario.drawpal.socketIO.SocketIOService
import com.brarario.drawpal.socketIO.SocketManager
import com.brarario.drawpal.utils.isShowNetwork

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity(), GeneratedComponentManagerHolder {

    // What Hilt's generated activity base would give: the activity's component, and Hilt's
    // view-model factory, so that `by viewModels()` builds the @HiltViewModel classes.
    private val activityComponentManager by lazy { ActivityComponentManager(this) }

    /**
     * The lazy manager is created on first request, so both overrides share one component per
     * activity instance.
     */
    override fun componentManager(): ActivityComponentManager = activityComponentManager

    override fun generatedComponent(): Any = activityComponentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Assigned at the start of onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var binding: VB

    /**
     * Created on first use, with this activity as the context.
     */
    protected val cemAdManager by lazy { CemAdManager.getInstance(this) }
    /**
     * Null while fetchData and getData run, because it is assigned only after them; it is compared
     * with "splash_shown" on resume.
     */
    protected var screenName: String? = null

    private var storagePermissionResult: ((Boolean) -> Unit)? = null

    // Socket fields
    private lateinit var socketIOService: SocketIOService
    /**
     * True from onServiceConnected until onServiceDisconnected or onDestroy; subclasses can check
     * it before touching socketManager.
     */
    protected var isSocketServiceBounded = false
    /**
     * Assigned only in onServiceConnected(), so reading it before the service connects throws.
     */
    protected lateinit var socketManager: SocketManager
    private val socketConnection = object : ServiceConnection {
        override fun onServiceConnected(p0: ComponentName?, service: IBinder?) {
            // Any binder other than SocketBinder makes this cast throw ClassCastException.
            val binder = service as SocketIOService.SocketBinder
            socketIOService = binder.service
            isSocketServiceBounded = true
            // The socket is initialised before the hook runs, so an overriding onServiceConnected
            // sees a ready socket.
            socketIOService.initSocket()
            onServiceConnected()
        }

        override fun onServiceDisconnected(p0: ComponentName?) {
            // Only the flag is cleared; socketManager keeps its reference to the old service.
            isSocketServiceBounded = false
        }

    }

    /**
     * Called once in onCreate; the returned binding's root becomes the content view.
     */
    abstract fun binding(): VB

    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = binding()

        setContentView(binding.root)
        // The connection callback arrives separately, so the hooks called below should not assume
        // socketManager is set.
        SocketIOService.startService(this, socketConnection)

        fetchData()
        getData()
        screenName = provideScreenName()
        registerObserve()
        initView()
        initOnClickListener()
    }

    /**
     * Overrides must call super, or socketManager is never assigned.
     */
    open fun onServiceConnected() {
        socketManager = SocketManager(socketIOService)
    }

    protected abstract fun provideScreenName(): String?

    open fun fetchData() {}
    open fun getData() {}
    open fun registerObserve() {}
    open fun loadAds() {}
    open fun initOnClickListener() {}

    private fun haveStoragePermission(): Boolean {
        return checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Registered in a property initialiser because result launchers must be registered before the
     * activity is started.
     */
    private val requestStoragePermission: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            storagePermissionResult?.invoke(isGranted)
        }

    /**
     * Stores the callback and calls it at once with true; no request is launched here, so callers
     * get true synchronously.
     */
    fun requestStoragePermission(storagePermissionResult: (Boolean) -> Unit) {
        this.storagePermissionResult = storagePermissionResult
        this.storagePermissionResult?.invoke(true)
    }

    protected fun hideSystemUi() {
        // Returns early after state is saved or the manager is destroyed, since focus changes can
        // still arrive then.
        if (supportFragmentManager.isDestroyed || supportFragmentManager.isStateSaved) {
            return
        }

        // Lets content draw behind the bars; the status bar is made transparent below for the same
        // reason.
        WindowCompat.setDecorFitsSystemWindows(this.window, false)
        val controller = WindowInsetsControllerCompat(this.window, this.binding.root)
        controller.hide(WindowInsetsCompat.Type.systemBars())
        // A swipe shows the bars briefly, after which they hide again.
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        this.window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN)
        this.window.statusBarColor = Color.TRANSPARENT
        this.window.navigationBarColor = ContextCompat.getColor(this, R.color.white)
    }

    override fun onResume() {
        // Bars are hidden before super.onResume so the screen resumes already full-screen.
        hideSystemUi()
        super.onResume()
        // Runs on every resume, so ads reload each time; the default is a no-op.
        loadAds()
        checkAndOpenNetworkSettingsIfNeeded()
    }

    private fun checkAndOpenNetworkSettingsIfNeeded() {
        // Only clears the flag: for example, with screenName "home", isShowNetwork true and Wi-Fi
        // up, the flag becomes false; the settings screen is not opened here.
        if (screenName != "splash_shown" && isShowNetwork && checkNetwork()) {
            isShowNetwork = false
        }
    }

    fun addFragment(frameContainer: FrameLayout, frag: Fragment) {
        try {
            val ft = supportFragmentManager.beginTransaction()
            ft.add(frameContainer.id, frag)
            // On the back stack, so Back removes the fragment; commitAllowingStateLoss avoids an
            // exception after onSaveInstanceState, but the change can be lost on restore.
            ft.addToBackStack(null)
            ft.commitAllowingStateLoss()
        } catch (e: RuntimeException) {
            Log.e("Error", "cannot init fragment: ${e.message}")
        } catch (e: NoSuchMethodException) {
            Log.e("Error", "cannot init fragment: ${e.message}")
        }
    }

    fun checkNetwork(): Boolean {
        // Initialize Connectivity Manager and NetworkCapabilities
        val cm = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the capabilities come back null and the method returns false.
        val networkCapabilities = cm.getNetworkCapabilities(cm.activeNetwork)

        // Check for a cellular, Wi-Fi or Ethernet transport
        return networkCapabilities?.run {
            // Only the transport type is checked, so a Wi-Fi link without working internet still
            // counts as connected.
            hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        } ?: false
    }

    private fun openNetworkSettings() {
        val intent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
        // Guards against ActivityNotFoundException on devices with no wireless settings screen.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }

    private fun showDialogFragment(fragment: DialogFragment?) {
        // Null, already-added or same-tag dialogs are skipped, so repeated calls do not stack
        // dialogs.
        fragment?.let { newFragment ->
            if (newFragment.isAdded) return

            // Skip if a fragment with the same tag is already present
            if (supportFragmentManager.findFragmentByTag(newFragment.tag) != null) {
                return
            }
            // Show the new dialog using the fragment manager
            newFragment.show(supportFragmentManager, newFragment.tag)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        // Regaining focus, for example after a dialog closes or the bars are swiped in, hides them
        // again.
        if (hasFocus) hideSystemUi()
        super.onWindowFocusChanged(hasFocus)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unbinds whether or not the service connected: the binding was made in onCreate.
        SocketIOService.stopService(this, socketConnection)
        // Cleared here because onServiceDisconnected is not called when the service is unbound.
        isSocketServiceBounded = false
    }
}
