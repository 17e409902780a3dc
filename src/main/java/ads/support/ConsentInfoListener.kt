package ads.support

import consent.ConsentStatusCallback

class ConsentInfoListener(
    val owner: ConsentManager,
) : ConsentStatusCallback {
    override fun onConsentStatusChecked() {
        // Only stores canRequestAds; unlike ConsentRequestCallback, it invokes no callback.
        owner.canRequestAdsState.updateState(null, owner.consentInformation.canRequestAds())
    }
}
