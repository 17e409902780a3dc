// Stand-in for Google Mobile Ads (not served by any registry): banner and native ad events.
package com.google.android.gms.ads;

public abstract class AdListener {
    /**
     * The only event here; the SDK's AdListener also has onAdLoaded, onAdOpened, onAdClosed and
     * onAdClicked.
     */
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
