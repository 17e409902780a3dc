/*
 * Recomposition body that calls InfoScreen again with the action, ads helper, ads flag and changed
 * flags captured at construction.
 */
package fpa.calc.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import fpa.calc.ui.ads.AdsHelper;

import app.pager.PageScrollAction;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class FooterContent implements Function2 {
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
    public final Object invoke(Object composerArg, Object changedArg) {
        final Composer composer = (Composer) composerArg;
        // ORing 1 into the stored flags sets the bit Compose uses to force the call, so InfoScreen
        // reruns even when its arguments are unchanged.
        InfoScreensKt.InfoScreen(action, adsHelper, showAds, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
    }
}
