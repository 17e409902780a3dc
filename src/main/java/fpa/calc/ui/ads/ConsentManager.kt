/*
 * Holds the consent flags as state flows that start false, with read-only views beside the mutable
 * ones. The two handle functions pass this manager and the caller's callback to the ads.support
 * listeners, and trigger those listeners' success or failure path.
 */
package fpa.calc.ui.ads

import ads.support.ConsentFlowCallback
import ads.support.ConsentRewardListener
import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The consent state of the User Messaging Platform, as AdsHelper and the ads.support listeners read and
 * write it. AdsHelper.initialize sets consentInformation and seeds the flows.
 */
class ConsentManager(val context: Context) {
    /**
     * Reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var consentInformation: ConsentInformation

    /**
     * Public and mutable so that code outside this class can publish the consent result.
     * Collectors read canShowAds instead.
     */
    val _canShowAds = MutableStateFlow(false)
    val canShowAds: StateFlow<Boolean> = _canShowAds.asStateFlow()

    /** Consent is the only signal the app has, so personalised ads follow it. */
    val canShowPersonalizedAds: StateFlow<Boolean> = canShowAds

    val _shouldShowPrivacyOptionsButton = MutableStateFlow(false)
    val shouldShowPrivacyOptionsButton: StateFlow<Boolean> = _shouldShowPrivacyOptionsButton.asStateFlow()

    fun handleConsentInfoUpdateSuccess(activity: Activity, callback: (Boolean) -> Unit) {
        ConsentFlowCallback(this, activity, callback).onConsentInfoUpdateSuccess()
    }

    /**
     * The failure message is wrapped in a FormError, the type the listener's failure path
     * receives.
     */
    fun handleConsentInfoUpdateFailure(message: String, callback: (Boolean) -> Unit) {
        ConsentRewardListener(this, callback).onConsentInfoUpdateFailure(FormError(message))
    }
}
