/*
 * When the consent form is dismissed, copies canRequestAds() into _canShowAds and then invokes the
 * callback.
 */
package ads.support

import com.google.android.ump.ConsentForm.OnConsentFormDismissedListener
import com.google.android.ump.FormError
import fpa.calc.ui.ads.ConsentManager

class ConsentRequestCallback(
    val owner: ConsentManager,
    val callback: (Boolean) -> Unit,
) : OnConsentFormDismissedListener {
    override fun onConsentFormDismissed(formError: FormError?) {
        owner._canShowAds.value = owner.consentInformation.canRequestAds()
        // The callback gets true even when formError is non-null, so the real result is read from
        // _canShowAds.
        callback.invoke(true)
    }
}
