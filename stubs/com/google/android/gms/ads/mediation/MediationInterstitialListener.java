// Stand-in for Google Mobile Ads (not served by any registry): a mediation adapter's interstitial events.
package com.google.android.gms.ads.mediation;

import com.google.ads.mediation.AbstractAdViewAdapter;

public interface MediationInterstitialListener {
    /**
     * Only two events here; the SDK's listener also reports loads, load failures and clicks.
     */
    void onAdOpened(AbstractAdViewAdapter adapter);

    void onAdClosed(AbstractAdViewAdapter adapter);
}
