package ads.support

import android.app.Activity
import com.google.android.gms.internal.consent_sdk.zza
import com.google.android.gms.internal.consent_sdk.zzbi
import com.google.android.gms.internal.consent_sdk.zzbj
import com.google.android.gms.internal.consent_sdk.zzco
import compose.ComposeFunction1
import consent.ConsentInfoSuccessCallback
import consent.PrivacyOptionsRequirementStatus

class ConsentFlowCallback(
    val owner: ConsentManager,
    val activity: Activity,
    val callback: ComposeFunction1,
) : ConsentInfoSuccessCallback {
    /**
     * If ads can already be requested, the status callback runs at once; otherwise the form path
     * gets the same consentRequestCallback.
     */
    override fun onConsentInfoUpdateSuccess() {
        val consentRequestCallback = ConsentRequestCallback(owner, callback)
        if (zza.zza(activity).zzb().canRequestAds()) {
            consentRequestCallback.onConsentStatusChecked()
        } else {
            val formLoader = zza.zza(activity).zzc()
            zzco.zza()
            formLoader.zzb(
                zzbi(activity, consentRequestCallback),
                zzbj(consentRequestCallback),
            )
        }
        // Updated on both paths, after the branch above has been started.
        owner.privacyOptionsRequiredState.updateState(
            null,
            owner.consentInformation.privacyOptionsRequirementStatus ==
                PrivacyOptionsRequirementStatus.REQUIRED,
        )
    }
}
