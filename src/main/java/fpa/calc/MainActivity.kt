package fpa.calc

import activity.ActivityHost
import activity.EdgeToEdgeImplApi26
import activity.EdgeToEdgeImplApi28
import activity.EdgeToEdgeImplApi29
import activity.EdgeToEdgeImplApi30
import activity.EdgeToEdgeImplBase
import activity.NightModeDetector
import activity.SystemBarDefaults
import activity.SystemBarStyle
import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.fragment.app.o0_2
import content.ContentSetter
import edge.EdgeToEdgeStrategy
import fpa.calc.data.AppSettings
import fpa.calc.data.LocaleHelper
import fpa.calc.ui.ads.AdsHelper
import pager.MainContent
import pager.RewardDialogContent

class MainActivity : ActivityHost() {
    /**
     * These are Compose state, so composables that read them recompose when they change.
     */
    var showFirstInstallDialog by mutableStateOf(false)

    var isSplashVisible by mutableStateOf(true)

    var currentPage by mutableStateOf(1)

    lateinit var adsHelper: AdsHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Edge-to-edge setup for the system bars
        val statusBarStyle = SystemBarStyle(0, 0, NightModeDetector.INSTANCE)
        val navigationBarStyle =
            SystemBarStyle(SystemBarDefaults.LIGHT_SCRIM, SystemBarDefaults.DARK_SCRIM, NightModeDetector.INSTANCE)
        val decorView = window.decorView
        // Both dark flags come from the same detector and resources, so the two bars always agree.
        val statusBarIsDark = NightModeDetector.INSTANCE.invoke(decorView.resources) as Boolean
        val navigationBarIsDark = NightModeDetector.INSTANCE.invoke(decorView.resources) as Boolean
        val sdkInt = Build.VERSION.SDK_INT
        // Checks run from the highest API level down, so each device gets the newest
        // implementation it supports; below 26 the base one applies.
        val edgeToEdge: EdgeToEdgeStrategy = if (sdkInt >= 30) {
            EdgeToEdgeImplApi30()
        } else if (sdkInt >= 29) {
            EdgeToEdgeImplApi29()
        } else if (sdkInt >= 28) {
            EdgeToEdgeImplApi28()
        } else if (sdkInt >= 26) {
            EdgeToEdgeImplApi26()
        } else {
            EdgeToEdgeImplBase()
        }
        edgeToEdge.setUp(statusBarStyle, navigationBarStyle, window, decorView, statusBarIsDark, navigationBarIsDark)
        edgeToEdge.adjustWindow(window)

        val language = AppSettings(applicationContext).language.value

        // Set locale based on saved preference
        LocaleHelper.setLocale(this, language)

        // Check if this is the first install
        val prefs = getSharedPreferences("vat_calculator_settings", Context.MODE_PRIVATE)
        // A missing key reads as false, so the dialog shows on every start until
        // "first_install_seen" is stored as true.
        showFirstInstallDialog = !prefs.getBoolean("first_install_seen", false)

        // Initialize ads using the helper
        adsHelper = AdsHelper(this)
        adsHelper.initialize()
        // The ad timer starts only if the consent check allows ads; otherwise no interstitial
        // cycle begins.
        adsHelper.requestConsentInfoUpdate(this) { canRequestAds ->
            if (canRequestAds) {
                startAdTimer()
            }
        }

        ContentSetter.setContent(
            this,
            composableLambdaInstance(887815766, true, MainContent(this, prefs, language, 3))
        )

        // Registered with this activity as lifecycle owner, so the callback follows the activity's
        // lifecycle.
        onBackPressedDispatcher.addCallback(this, o0_2(this, 2))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleanup AdsHelper resources
        adsHelper.cleanup()
    }

    override fun onResume() {
        super.onResume()
        if (::adsHelper.isInitialized) {
            adsHelper.areInterstitialAdsDisabled()
        }
    }

    private fun startAdTimer() {
        adsHelper.startAdTimer(this) {
            showInterstitialAd()
        }
    }

    /**
     * Both paths restart the timer, so the interstitial cycle continues whether or not an ad is
     * shown.
     */
    private fun showInterstitialAd() {
        if (adsHelper.isInterstitialAdAvailable()) {
            adsHelper.showInterstitialAd(this) {
                adsHelper.restartAdTimerAfterDecline()
            }
        } else {
            // No ad available - restart the timer
            adsHelper.restartAdTimerAfterDecline()
        }
    }

    fun showRewardAd() {
        if (adsHelper.isAnyRewardAdAvailable()) {
            adsHelper.showRandomRewardAd(this, {
                // Show the thank-you dialog and restart the timer after the reward
                runOnUiThread { showRewardConfirmationDialog() }
                adsHelper.restartAdTimerAfterReward()
            }, {
            })
        } else {
            // No ad available - restart the timer
            adsHelper.restartAdTimerAfterDecline()
        }
    }

    private fun showRewardConfirmationDialog() {
        // This falls back to language 1 when the key has never been written.
        val currentLanguage = getSharedPreferences("vat_calculator_settings", Context.MODE_PRIVATE)
            .getInt("language", 1)

        ContentSetter.setContent(
            this,
            composableLambdaInstance(956287270, true, RewardDialogContent(this, currentLanguage, 1))
        )
    }
}
