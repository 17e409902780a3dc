/*
 * Restart body that calls PromoScreens.ShowRateSheet again with the view model, ads helper, ads
 * flag and three callbacks stored at construction.
 */
package fpa.calc.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import fpa.calc.ui.ads.AdsHelper;

import app.vat.VatViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResultContent implements Function2 {
    public final VatViewModel viewModel;
    public final AdsHelper adsHelper;
    public final boolean showAds;
    public final Function0 onRate;
    public final Function0 onDismiss;
    public final Function0 onContinue;
    public final int changedFlags;

    public ResultContent(VatViewModel viewModel, AdsHelper adsHelper, boolean showAds, Function0 onRate, Function0 onDismiss, Function0 onContinue, int changedFlags) {
        this.viewModel = viewModel;
        this.adsHelper = adsHelper;
        this.showAds = showAds;
        this.onRate = onRate;
        this.onDismiss = onDismiss;
        this.onContinue = onContinue;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        final Composer composer = (Composer) composerArg;
        // The callbacks pass through unchanged, and the stored flags get the force bit, so the
        // rate sheet reruns even when none of its arguments changed.
        PromoScreens.INSTANCE.ShowRateSheet(viewModel, adsHelper, showAds, onRate, onDismiss, onContinue, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
    }
}
