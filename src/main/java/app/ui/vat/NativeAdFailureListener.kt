package app.ui.vat

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import fpa.calc.ui.ClickAction

/**
 * Every load error triggers the action regardless of its code.
 */
class NativeAdFailureListener(private val clickAction: ClickAction) : AdListener() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        clickAction()
    }
}
