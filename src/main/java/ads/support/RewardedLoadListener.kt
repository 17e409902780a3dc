/*
 * Stores a loaded rewarded ad on the helper. On failure it clears the ad and calls loadRewardedAd
 * again on adTimerHandler after 30 seconds, and it keeps no loading flag.
 */
package ads.support

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import fpa.calc.ui.ads.AdsHelper

class RewardedLoadListener(
    val helper: AdsHelper,
) : RewardedAdLoadCallback() {
    override fun onAdLoaded(ad: RewardedAd) {
        helper.rewardedAd = ad
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        helper.rewardedAd = null
        helper.adTimerHandler.postDelayed({ helper.loadRewardedAd() }, 30000L)
    }
}
