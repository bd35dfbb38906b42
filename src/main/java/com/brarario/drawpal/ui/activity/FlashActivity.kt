/*
 * Runs the launch screen: it decides whether a user sees the onboarding pages or goes straight to
 * MainActivity. With a network connection it fetches the remote ad config, gathers consent,
 * initializes ads and loads a splash interstitial; without one, or if the config fetch fails, it
 * skips to startApp. Whether that interstitial loads or fails, startApp reads the stored
 * installFirst flag and either shows the intro pager with a native ad or calls goToMain. goToMain
 * clears the first-install flag and opens MainActivity through an interstitial callback, and a
 * socket failure also routes there.
 */
package com.brarario.drawpal.ui.activity

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.norribex.admodule.data.Configuration
import com.norribex.admodule.data.ErrorCode
import com.norribex.admodule.ext.CemConfigManager
import com.norribex.admodule.inter.CemInterstitialAd
import com.norribex.admodule.inter.InterstitialLoadCallback
import com.norribex.admodule.manager.GoogleConsentManager
import com.norribex.admodule.manager.PurchaseManager
import com.norribex.firebase_module.analytics.CemAnalytics
import com.brarario.drawpal.base.BaseActivity
import com.brarario.drawpal.data.reponse.BaseResponseSocket
import com.brarario.drawpal.databinding.ActivityFlashBinding
import com.brarario.drawpal.socketIO.SocketCallback
import com.brarario.drawpal.ui.adapter.IntroAdapter
import com.brarario.drawpal.utils.setOnSingleClickListener
import com.brarario.drawpal.vm.FlashViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FlashActivity : BaseActivity<ActivityFlashBinding>(), SocketCallback {
    override fun binding() = ActivityFlashBinding.inflate(layoutInflater)

    /**
     * Supplies the installFirst and deviceId flows plus the setters for the UUID and the
     * first-install flag.
     */
    private val flashViewModel by viewModels<FlashViewModel>()
    /**
     * Starts as true and is overwritten both by the installFirst collector and by the fresh read
     * in startApp.
     */
    private var isInstallFirst = true
    private var deviceId = ""
    private var introAdapter: IntroAdapter? = null
    /**
     * Guards ad SDK initialization so it runs once, although initGDPR can request it up to three
     * times.
     */
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)
    /**
     * Assigned only in initGDPR, so it must not be read before consent gathering starts.
     */
    private lateinit var googleConsentManager: GoogleConsentManager
    override fun getData() {
        super.getData()
        lifecycleScope.launch {
            // Both collectors run while the activity is at least CREATED and are cancelled when it
            // drops below that state. Each deviceId emission logs a splash_shown event with that
            // id.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    flashViewModel.installFirst.collect {
                        isInstallFirst = it
                    }
                }

                launch {
                    flashViewModel.deviceId.collect {
                        deviceId = it
                        CemAnalytics.logEventAndParams(
                            this@FlashActivity, eventName = "splash_shown",
                            params = hashMapOf("USER_ID" to deviceId)
                        )
                    }
                }
            }
        }
    }

    override fun onServiceConnected() {
        super.onServiceConnected()
        // Registers this activity for socket results so that onSocketFail can send the user to
        // main.
        socketManager.addCallback(this)
    }

    override fun initView() {
        // Called first, ahead of every other cemAdManager call in this activity.
        cemAdManager.initMMKV()

        lifecycleScope.launch(Dispatchers.Main)
        {
            // The returned value is not used here; the call only starts the purchase check on the
            // main dispatcher.
            PurchaseManager.getInstance()?.isRemovedAds(this@FlashActivity)
        }

        introAdapter = IntroAdapter()
        // With swiping disabled, the pager changes page only through the Back and Next buttons.
        binding.vpIntro.isUserInputEnabled = false
        binding.vpIntro.adapter = introAdapter
        binding.dots.attachTo(binding.vpIntro)


        // Offline launches skip the config fetch, consent and ads entirely.
        if (checkNetwork()) {
            fetchConfigFirebase()
        } else {
            startApp()
        }
    }

    private fun fetchConfigFirebase() {
        lifecycleScope.launch {
            // Every value the flow emits is handled, so each true emission starts consent
            // gathering again.
            cemAdManager.fetchConfig(
                "and_keys_ads",
                "ads_config.json"
            ).collect {
                // Consent and ad setup start only when the flow emits true; when the fetch fails
                // (false) the app goes straight on, as with no network.
                if (it) {
                    initGDPR()
                } else {
                    startApp()
                }
            }
        }
    }

    private fun initGDPR() {
        googleConsentManager = GoogleConsentManager.getInstance(this)
        // The callback calls initAdmobManager on an error and again if ads may be requested. The
        // check after the call covers consent already obtained in an earlier session. Repeated
        // calls are absorbed by the AtomicBoolean guard.
        googleConsentManager.gatherConsentDebugWithGeography(
            this,
            hashedId = "9E6EFCDACDC588A12ECBBC0B32275D62",
            appId = cemAdManager.getAdManager?.adConfig?.appId
        ) { error ->
            if (error != null)
                initAdmobManager()
            if (googleConsentManager.isRequestAds()) {
                initAdmobManager()
            }
        }

        if (googleConsentManager.isRequestAds()) {
            initAdmobManager()
        }
    }

    private fun initAdmobManager() {
        lifecycleScope.launch(Dispatchers.IO) {
            // getAndSet returns the previous value, so only the first caller sees false and goes
            // on; every later call returns at once.
            if (isMobileAdsInitializeCalled.getAndSet(true)) {
                return@launch
            }
            CemConfigManager.initializeAds(
                this@FlashActivity,
                Configuration(listOf("59B28BE4BF69F8F6DF58FD314FBC858B"))
            ) {
                // Runs after the ad SDK reports initialization, so the splash interstitial is
                // never requested earlier.
                loadingAdManager()
            }
        }
    }

    private fun loadingAdManager() {
        // Both the loaded and the failed callback call startApp, so the splash proceeds whatever
        // the ad result; preloadManagerAdUnits is then called on the object that
        // loadInterstitialByUnits returns.
        cemAdManager.loadInterstitialByUnits(this, "splash_ads", object : InterstitialLoadCallback {
            override fun onAdLoaded(cemInterstitialAd: CemInterstitialAd?) {
                startApp()
            }

            override fun onAdFailedToLoaded(error: ErrorCode) {
                startApp()
            }
        }).preloadManagerAdUnits(this)
    }

    override fun initOnClickListener() {
        super.initOnClickListener()
        with(binding) {
            btnBack.setOnSingleClickListener {
                // On the first page Back does nothing; otherwise the page decrement is posted 100
                // ms later, while requestTransform is called at once.
                if (vpIntro.currentItem > 0) {
                    vpIntro.postDelayed({
                        vpIntro.currentItem = vpIntro.currentItem - 1
                    }, 100L)
                    vpIntro.requestTransform()
                }
            }

            btnNext.setOnSingleClickListener {
                // Logs the continue click for the page being left; pages beyond index 2 log
                // nothing.
                when (vpIntro.currentItem) {
                    0 -> {
                        CemAnalytics.logEventAndParams(
                            this@FlashActivity,
                            "Onboarding_page_1_click_continue"
                        )
                    }

                    1 -> {
                        CemAnalytics.logEventAndParams(
                            this@FlashActivity,
                            "Onboarding_page_2_click_continue"
                        )
                    }

                    2 -> {
                        CemAnalytics.logEventAndParams(
                            this@FlashActivity,
                            "Onboarding_page_3_click_continue"
                        )
                    }
                }
                // Falls back to three pages if the adapter is null. With 3 pages, Next on index 0
                // or 1 advances, and on index 2 the check 2 < 2 fails so goToMain runs. The branch
                // for index 2 inside the check is reached only when the adapter has more than
                // three pages.
                val size = introAdapter?.itemCount ?: 3
                if (vpIntro.currentItem < size - 1) {
                    when (vpIntro.currentItem) {
                        0 -> {
                            CemAnalytics.logEventAndParams(
                                this@FlashActivity,
                                "Onboarding_page_2_shown",
                            )
                        }

                        1 -> {
                            CemAnalytics.logEventAndParams(
                                this@FlashActivity,
                                "Onboarding_page_3_shown",
                            )
                        }

                        2 -> {
                            CemAnalytics.logEventAndParams(
                                this@FlashActivity,
                                "Onboarding_page_3_shown",
                            )
                        }
                    }
                    vpIntro.postDelayed({
                        vpIntro.currentItem = vpIntro.currentItem + 1
                    }, 100L)
                    vpIntro.requestTransform()
                } else {
                    goToMain()
                }
            }
        }
    }

    private fun startApp() {
        // Reads the stored installFirst before deciding, whichever path (offline at once, or after
        // the splash ad) calls it, so a returning user goes straight to main.
        lifecycleScope.launch(Dispatchers.Main) {
            isInstallFirst = flashViewModel.installFirst.first()
            showIntroOrMain()
        }
    }

    private fun showIntroOrMain() {
        if (isInstallFirst) {
            // A new random UUID is stored only on a first install, and the open_first event
            // records the local time to the minute.
            val uuid = UUID.randomUUID().toString()
            flashViewModel.setUUID(uuid)
            val timestamp = Calendar.getInstance().time
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
            val formattedTimestamp = dateFormat.format(timestamp)
            CemAnalytics.logEventAndParams(
                this@FlashActivity,
                eventName = "open_first",
                params = hashMapOf("TIME" to formattedTimestamp)
            )

            binding.nativeView.visibility = View.VISIBLE
            // The native intro ad is loaded only when screenName is non-null.
            screenName?.let {
                cemAdManager.loadAndShowNativeByPlacement(
                    binding.nativeView.context,
                    binding.nativeView,
                    "native_intro",
                    it
                )
            }

            binding.vpIntro.visibility = View.VISIBLE
            binding.dots.visibility = View.VISIBLE
            binding.btnNext.visibility = View.VISIBLE
            binding.btnBack.visibility = View.VISIBLE

            CemAnalytics.logEventAndParams(
                this@FlashActivity, "Onboarding_page_1_shown"
            )
        } else {
            // Reached only when isInstallFirst is false, so the inner check always passes.
            if (!isInstallFirst)
                goToMain()
        }
    }

    private fun goToMain() {
        // The flag is cleared before the interstitial is shown, so later launches go straight to
        // main even if this one does not finish the transition.
        flashViewModel.setInstallFirst(false)
        // MainActivity is started and this activity finished only inside the callback passed to
        // showInterstitialReloadCallback.
        cemAdManager.showInterstitialReloadCallback(this, "inter_splash") {
            startActivity(Intent(this@FlashActivity, MainActivity::class.java))
            finish()
        }
    }

    override fun onSocketFail(cmd: String, error: String?) {
        // The callback is run on the main dispatcher because goToMain touches the UI and starts an
        // activity.
        lifecycleScope.launch(Dispatchers.Main) {
            goToMain()
        }
    }

    override fun <T> onSocketResult(cmd: String, response: BaseResponseSocket<T>) {

    }

    override fun provideScreenName(): String {
        // Returns the same text that getData logs as the event name.
        return "splash_shown"
    }
}
