package fpa.calc

import android.content.Context
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import fpa.calc.data.AppSettings
import fpa.calc.data.LocaleHelper
import fpa.calc.ui.ads.AdsHelper
import pager.MainContent
import pager.RewardDialogContent

class MainActivity : ComponentActivity() {
    /**
     * These are Compose state, so composables that read them recompose when they change.
     */
    var showFirstInstallDialog by mutableStateOf(false)

    var isSplashVisible by mutableStateOf(true)

    var currentPage by mutableStateOf(1)

    /** The language of the thank-you dialog after a reward; null while it is not shown. */
    var rewardDialogLanguage by mutableStateOf<Int?>(null)

    lateinit var adsHelper: AdsHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Edge-to-edge setup for the system bars: transparent status bar, scrimmed navigation bar,
        // both following the night mode
        enableEdgeToEdge()

        val language = AppSettings.getInstance(applicationContext).language.value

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

        setContent {
            MainContent(this, prefs, language)
        }

        // Registered with this activity as lifecycle owner, so the callback follows the activity's
        // lifecycle. Back from Settings or Help returns to the calculator page; from there it leaves.
        onBackPressedDispatcher.addCallback(this) {
            if (currentPage != 1) currentPage = 1 else finish()
        }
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
        // Read as AppSettings reads it, so 0 (English) when the key has never been written.
        val currentLanguage = getSharedPreferences("vat_calculator_settings", Context.MODE_PRIVATE)
            .getInt("language", 0)

        // MainContent shows RewardDialogContent over the screen while this is set.
        rewardDialogLanguage = currentLanguage
    }
}
