/*
 * Handles a successful consent-info update. If ads can already be requested, no form is shown;
 * otherwise the form is loaded and shown only if required. Either way, ConsentRequestCallback
 * updates _canShowAds and reports true.
 */
package ads.support

import android.app.Activity
import com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener
import com.google.android.ump.ConsentInformation.PrivacyOptionsRequirementStatus
import com.google.android.ump.UserMessagingPlatform
import fpa.calc.ui.ads.ConsentManager

class ConsentFlowCallback(
    val owner: ConsentManager,
    val activity: Activity,
    val callback: (Boolean) -> Unit,
) : OnConsentInfoUpdateSuccessListener {
    override fun onConsentInfoUpdateSuccess() {
        val consentRequestCallback = ConsentRequestCallback(owner, callback)
        if (UserMessagingPlatform.getConsentInformation(activity).canRequestAds()) {
            // A null error stands for a form that was never shown, so the result is reported at
            // once.
            consentRequestCallback.onConsentFormDismissed(null)
        } else {
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, consentRequestCallback)
        }
        // This is set right after the form request starts, not after the form is dismissed.
        owner._shouldShowPrivacyOptionsButton.value = (
            owner.consentInformation.privacyOptionsRequirementStatus ==
                PrivacyOptionsRequirementStatus.REQUIRED
        )
    }
}
