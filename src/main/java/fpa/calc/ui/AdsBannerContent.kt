package fpa.calc.ui

import androidx.compose.runtime.Composable
import fpa.calc.ui.ads.AdsHelper

// Re-invokes privacySection with its captured arguments on recomposition.
class AdsBannerContent(private val adsHelper: AdsHelper, private val showBanner: Boolean, private val changedFlags: Int) : @Composable () -> Unit {
    /**
     * Composes the privacy section with the captured arguments; the compiler keeps the
     * recomposition flags, so changedFlags is not read.
     */
    @Composable
    override fun invoke() {
        privacySection(adsHelper, showBanner)
    }
}
