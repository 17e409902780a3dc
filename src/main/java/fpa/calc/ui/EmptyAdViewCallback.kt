package fpa.calc.ui

import com.google.android.gms.ads.AdView

/**
 * Passed as the AndroidView update, so recompositions leave the banner untouched.
 */
class EmptyAdViewCallback : (AdView) -> Unit {
    override fun invoke(adView: AdView) {
        // Nothing to update after the banner is created.
    }
}
