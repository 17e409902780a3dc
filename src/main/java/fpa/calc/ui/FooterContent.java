package fpa.calc.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import fpa.calc.ui.ads.AdsHelper;

import app.pager.PageScrollAction;

/**
 * Calls InfoScreensKt.infoScreen again with the captured arguments.
 */
public final class FooterContent implements o2.e_2 {
    public final PageScrollAction action;
    public final AdsHelper adsHelper;
    public final boolean showAds;
    public final int changedFlags;

    public FooterContent(PageScrollAction action, AdsHelper adsHelper, boolean showAds, int changedFlags) {
        this.action = action;
        this.adsHelper = adsHelper;
        this.showAds = showAds;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object pCZone, Object pCOp) {
        final Composer m = (Composer) pCZone;
        ((Integer) pCOp).intValue();
        // Bit 0 of the stored flags is set before updateChangedFlags, so 2 becomes 3.
        InfoScreensKt.infoScreen(action, adsHelper, showAds, m, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return c2.l_2.a;
    }
}
