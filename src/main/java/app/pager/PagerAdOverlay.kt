/*
 * Stacks an optional ad banner above a spacer of bottomPadding, so the banner stays clear of the
 * navigation bar.
 */
package app.pager

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import fpa.calc.ui.PromoScreens
import fpa.calc.ui.ads.AdsHelper

/**
 * The banner under the Settings and Help pages, above the navigation bar. The calculator page (1) shows
 * its own banner, and none shows while the ads are disabled.
 */
@Composable
fun PagerAdOverlay(adsHelper: AdsHelper, pagerState: PagerState, bottomPadding: Dp, adsDisabled: Boolean) {
    Column {
        // Page 1 is left out because the calculator page draws its own banner. The spacer below is
        // kept in every case.
        if (pagerState.currentPage != 1 && !adsDisabled) {
            PromoScreens.AdBanner(adsHelper)
        }
        Spacer(Modifier.height(bottomPadding))
    }
}
