package ads.support

import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.ump.ConsentInformation.OnConsentInfoUpdateFailureListener
import com.google.android.ump.FormError
import fpa.calc.ui.ads.ConsentManager
import fpa.calc.ui.ads.AdsHelper

/**
 * Serves two roles. For rewards, owner and callback must be AdsHelper and () -> Unit; for consent
 * failures, ConsentManager and (Boolean) -> Unit. Otherwise a ClassCastException follows.
 */
class ConsentRewardListener(
    val owner: Any,
    val callback: Any,
) : OnUserEarnedRewardListener, OnConsentInfoUpdateFailureListener {
    override fun onUserEarnedReward(item: RewardItem) {
        AdsHelper.handleRewardEarned(
            owner as AdsHelper,
            callback as () -> Unit,
            item,
        )
    }

    override fun onConsentInfoUpdateFailure(formError: FormError) {
        val consentManager = owner as ConsentManager
        val callback = callback as (Boolean) -> Unit
        consentManager._canShowAds.value = consentManager.consentInformation.canRequestAds()
        callback.invoke(true)
    }
}
