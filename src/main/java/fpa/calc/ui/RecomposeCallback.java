package fpa.calc.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Reruns one info section, chosen by kind, with the captured showAds value.
 */
public final class RecomposeCallback implements Function2 {
    public final int kind;
    public final boolean showAds;
    public final int changedFlags;

    public RecomposeCallback(boolean showAds, int changedFlags, int kind) {
        this.kind = kind;
        this.showAds = showAds;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object pCZone, Object pCOp) {
        // Kind 0 reruns the about section and 1 the advanced features section; any other kind
        // reruns basic usage.
        switch (kind) {
            case 0: {
                Composer m = (Composer) pCZone;
                final int flags = ((Integer) pCOp).intValue();
                // Sets bit 0 before updateChangedFlags, so 4 becomes 5. The same step repeats in
                // every branch.
                final int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                InfoScreensKt.aboutSection(showAds, m, updatedFlags);
                break;
            }
            case 1: {
                Composer m = (Composer) pCZone;
                final int flags = ((Integer) pCOp).intValue();
                final int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                InfoScreensKt.advancedFeaturesSection(showAds, m, updatedFlags);
                break;
            }
            default: {
                Composer m = (Composer) pCZone;
                final int flags = ((Integer) pCOp).intValue();
                final int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                InfoScreensKt.basicUsageSection(showAds, m, updatedFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
