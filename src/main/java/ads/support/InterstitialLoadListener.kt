/*
 * Stores a loaded interstitial ad on the helper and clears its loading flag.
 */
package ads.support

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import fpa.calc.ui.ads.AdsHelper

class InterstitialLoadListener(
    val helper: AdsHelper,
) : InterstitialAdLoadCallback() {
    override fun onAdLoaded(ad: InterstitialAd) {
        helper.interstitialAd = ad
        helper.isInterstitialAdLoading = false
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        helper.interstitialAd = null
        helper.isInterstitialAdLoading = false
        // Each failure schedules exactly one retry, so a run of failures retries every 30 seconds
        // until a load succeeds.
        helper.adTimerHandler.postDelayed({ helper.loadInterstitialAd() }, 30000L)
    }
}
