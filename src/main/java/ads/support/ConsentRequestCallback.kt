package ads.support

import compose.ComposeFunction1
import consent.ConsentStatusCallback

class ConsentRequestCallback(
    val owner: ConsentManager,
    val callback: ComposeFunction1,
) : ConsentStatusCallback {
    override fun onConsentStatusChecked() {
        owner.canRequestAdsState.updateState(null, owner.consentInformation.canRequestAds())
        // The callback always receives true, after canRequestAds has been stored.
        callback.invoke(true)
    }
}
