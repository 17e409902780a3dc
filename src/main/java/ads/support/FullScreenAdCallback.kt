package ads.support

import com.google.ads.mediation.AbstractAdViewAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.mediation.MediationInterstitialListener
import fpa.calc.ui.ads.AdsHelper

/**
 * [FullScreenContentCallback] shared by several full-screen ad flows; [mode] selects the behaviour:
 *
 * **mode 0 — interstitial ad of [AdsHelper]:**
 *   Dismissed → restore the volume, clear the ad, count it as shown, update the reward button,
 *               invoke the callback and reload the interstitial ad after 1 s.
 *   Failed    → restore the volume, clear the ad and reload it after 1 s.
 *
 * **mode 1 — rewarded ad of [AdsHelper]:**
 *   Dismissed → restore the volume and invoke the callback.
 *   Failed    → restore the volume, reload the rewarded ad and invoke the callback.
 *
 * **mode 2 — mediation interstitial:**
 *   Dismissed → `listener.onAdClosed(adapter)`.
 *   Shown     → `listener.onAdOpened(adapter)`.
 */
class FullScreenAdCallback private constructor(
    val mode: Int,
    val target: Any,
    val callback: Any,
) : FullScreenContentCallback() {

    /**
     * The mediation form always uses mode 2.
     */
    constructor(adapter: AbstractAdViewAdapter, callback: MediationInterstitialListener) :
        this(2, adapter, callback)

    /**
     * mode must be 0 or 1 here; any other value takes the mediation branches, whose casts then
     * throw.
     */
    constructor(helper: AdsHelper, callback: () -> Unit, mode: Int) :
        this(mode, helper, callback)

    override fun onAdDismissedFullScreenContent() {
        when (mode) {
            0 -> {
                val h = target as AdsHelper
                h.restoreDeviceVolume()
                h.interstitialAd = null
                // Counted only on dismissal; a failed show leaves the count unchanged.
                h.interstitialAdsShownCount++
                h.updateRewardButtonState()
                (callback as () -> Unit).invoke()
                h.adTimerHandler.postDelayed({ h.loadInterstitialAd() }, 1000L)
            }
            // The rewarded ad is neither cleared nor reloaded on dismissal.
            1 -> {
                val h = target as AdsHelper
                h.restoreDeviceVolume()
                (callback as () -> Unit).invoke()
            }
            else -> {
                (callback as MediationInterstitialListener)
                    .onAdClosed(target as AbstractAdViewAdapter)
            }
        }
    }

    /**
     * In mode 2, a show failure is not passed to the mediation listener.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        when (mode) {
            0 -> {
                val h = target as AdsHelper
                h.restoreDeviceVolume()
                h.interstitialAd = null
                h.adTimerHandler.postDelayed({ h.loadInterstitialAd() }, 1000L)
            }
            1 -> {
                val h = target as AdsHelper
                h.restoreDeviceVolume()
                // Reloads at once, unlike the interstitial's 1 s delay.
                h.loadRewardedAd()
                (callback as () -> Unit).invoke()
            }
            else -> super.onAdFailedToShowFullScreenContent(adError)
        }
    }

    /**
     * Only mode 2 reacts to the ad being shown.
     */
    override fun onAdShowedFullScreenContent() {
        when (mode) {
            2 -> {
                (callback as MediationInterstitialListener)
                    .onAdOpened(target as AbstractAdViewAdapter)
            }
            else -> super.onAdShowedFullScreenContent()
        }
    }
}
