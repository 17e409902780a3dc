/*
 * Passes native ad load failures to a callback without the error details.
 */
package app.ui.vat

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class NativeAdFailureListener(private val clickAction: () -> Unit) : AdListener() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        clickAction()
    }
}
