package ads.support

import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import compose.NodeFactory
import compose.ComposeFunction1
import consent.ConsentInfoFailureCallback
import consent.FormError
import fpa.calc.ui.ads.AdsHelper

/**
 * Serves two roles. For rewards, owner and callback must be AdsHelper and NodeFactory; for consent
 * failures, ConsentManager and ComposeFunction1. Otherwise a ClassCastException follows.
 */
class ConsentRewardListener(
    val owner: Any,
    val callback: Any,
) : OnUserEarnedRewardListener, ConsentInfoFailureCallback {
    override fun onUserEarnedReward(item: RewardItem) {
        AdsHelper.handleRewardEarned(
            owner as AdsHelper,
            callback as NodeFactory,
            item,
        )
    }

    override fun onConsentInfoUpdateFailure(formError: FormError) {
        val consentManager = owner as ConsentManager
        val callback = callback as ComposeFunction1
        consentManager.canRequestAdsState.updateState(
            null,
            consentManager.consentInformation.canRequestAds(),
        )
        callback.invoke(true)
    }
}
