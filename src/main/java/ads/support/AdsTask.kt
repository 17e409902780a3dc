/*
 * Runs one ad action chosen by mode when a Handler executes it. Modes 0 to 3 call AdsHelper's
 * static timer tasks, modes 4, 6 and 7 load an interstitial ad, and mode 5 loads a rewarded ad.
 * Any other mode, such as the 8 posted after a reconnect, starts the ad timer, but only when it is
 * not already running.
 */
package ads.support

import fpa.calc.ui.ClickAction
import android.app.Activity
import fpa.calc.ui.ads.AdsHelper

class AdsTask(
    val helper: AdsHelper,
    val mode: Int,
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> AdsHelper.reenableInterstitialAdsAfterTimeout(helper)
            1 -> AdsHelper.restartAdTimerAfterDeclineTask(helper)
            2 -> AdsHelper.startAdTimerTask(helper)
            3 -> AdsHelper.restartAdTimerAfterRewardTask(helper)
            4 -> helper.loadInterstitialAd()
            5 -> helper.loadRewardedAd()
            6 -> helper.loadInterstitialAd()
            7 -> helper.loadInterstitialAd()
            else -> {
                // The stored adReadyCallback is preferred, and this path requires helper.context
                // to be an Activity.
                if (helper.adReadyCallback != null && !helper.isAdTimerRunning) {
                    val activity = helper.context as Activity
                    helper.startAdTimer(activity, helper.adReadyCallback!!)
                } else if (!helper.isAdTimerRunning) {
                    // No callback set yet
                    try {
                        ((helper.context) as? Activity)?.let { activity ->
                            if (!activity.isFinishing) {
                                // Without a stored callback, the timer gets one built from
                                // showInterstitialAd on this Activity. A finishing Activity gets
                                // no timer, and exceptions are swallowed.
                                helper.startAdTimer(activity, with(ClickAction) { helper.showInterstitialAd(activity) })
                            }
                        }
                    } catch (e: Exception) {
                        // Ignored
                    }
                }
            }
        }
    }
}
