// Stand-in for Google Mobile Ads (not served by any registry): a native ad with a fixed headline.
package com.google.android.gms.ads.nativead;

public class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    /**
     * The only asset here; the SDK's NativeAd also has a body, an icon and a call to action.
     */
    public String getHeadline() {
        return "Ad";
    }
}
