/*
 * When the consent form is dismissed, copies canRequestAds() into _canShowAds. The form error is
 * ignored and no callback is invoked.
 */
package ads.support

import com.google.android.ump.ConsentForm.OnConsentFormDismissedListener
import com.google.android.ump.FormError
import fpa.calc.ui.ads.ConsentManager

class ConsentInfoListener(
    val owner: ConsentManager,
) : OnConsentFormDismissedListener {
    override fun onConsentFormDismissed(formError: FormError?) {
        owner._canShowAds.value = owner.consentInformation.canRequestAds()
    }
}
