package fpa.calc.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import fpa.calc.ui.ads.AdsHelper

// Re-invokes privacySection with its captured arguments on recomposition.
class AdsBannerContent(private val adsHelper: AdsHelper, private val showBanner: Boolean, private val changedFlags: Int) : (Composer, Int) -> Unit {
    /**
     * The changed argument is ignored. The captured flags, with the lowest bit forced on, are
     * passed instead.
     */
    override fun invoke(composer: Composer, changed: Int) {
        privacySection(adsHelper, showBanner, composer, updateChangedFlags(changedFlags or 1))
    }
}
