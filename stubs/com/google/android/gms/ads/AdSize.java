// Stand-in for Google Mobile Ads (not served by any registry): the two banner sizes the app picks from.
package com.google.android.gms.ads;

public final class AdSize {
    /**
     * No width or height here, unlike the SDK's sizes.
     */
    public static final AdSize BANNER = new AdSize();
    public static final AdSize LARGE_BANNER = new AdSize();
}
