/*
 * Callback that performs one ads action chosen by the captured kind, routed by whichever Activity
 * type the captured context turns out to be.
 */
package fpa.calc.ui

import android.app.Activity
import android.content.Context
import androidx.activity.ComponentActivity
import fpa.calc.MainActivity
import fpa.calc.ui.ads.AdsHelper

// kind 0 opens the privacy options form, any other kind shows a rewarded ad.
class AdsActions(private val context: Context, private val adsHelper: AdsHelper, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // A context that is not an Activity skips the form silently.
            0 -> (context as? Activity)?.let { activity -> adsHelper.showPrivacyOptionsForm(activity) }
            else -> if (context is MainActivity) {
                // MainActivity is checked first so it uses its own rewarded-ad method instead of
                // the helper's.
                context.showRewardAd()
            } else if (context is ComponentActivity) {
                // Other ComponentActivity contexts get the helper's rewarded ad with empty
                // callbacks; any remaining context does nothing.
                adsHelper.showRewardedAd(context, {}, {})
            }
        }
    }
}
