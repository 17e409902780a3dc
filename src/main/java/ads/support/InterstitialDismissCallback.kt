/*
 * Handles the end of an interstitial ad. Dismissal disables interstitials temporarily, resets the
 * shown count and invokes dismissCallback. A failure to show reloads the ad at once instead.
 */
package ads.support

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import fpa.calc.ui.ads.AdsHelper

class InterstitialDismissCallback(
    val helper: AdsHelper,
    val dismissCallback: () -> Unit,
    val finishCallback: () -> Unit,
) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        helper.restoreDeviceVolume()
        helper.disableInterstitialAdsTemporarily()
        helper.resetAdsShownCount()
        dismissCallback.invoke()
        // finishCallback runs last on both paths, after the helper's state has been updated.
        finishCallback.invoke()
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        helper.restoreDeviceVolume()
        helper.loadInterstitialAd()
        finishCallback.invoke()
    }
}
