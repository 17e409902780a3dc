/*
 * Acts as the AndroidView factory for the banner. It builds an AdView, picking BANNER below 750dp
 * of screen width and LARGE_BANNER otherwise, stores the view in the shared state, then asks the
 * helper to load it.
 */
package fpa.calc.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import fpa.calc.ui.ads.AdsHelper

class BannerAdFactory(
    private val widthDp: Dp,
    private val adView: MutableState<AdView?>,
    private val adsHelper: AdsHelper
) : (Context) -> AdView {
    override fun invoke(context: Context): AdView {
        val view = AdView(context)

        val adSize = if (widthDp < 750.dp) {
            AdSize.BANNER
        } else {
            AdSize.LARGE_BANNER
        }

        view.setAdSize(adSize)
        view.adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
        adView.value = view
        // Size and unit ID are already set, as the ads library requires before loading.
        adsHelper.loadBannerAd(view)
        return view
    }
}
