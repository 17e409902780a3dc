/*
 * Restart body that reruns one of three info sections with the captured showAds flag and changed
 * flags. The section is chosen by kind.
 */
package fpa.calc.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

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
    public final Object invoke(Object composerArg, Object changedArg) {
        // Kind 0 reruns aboutSection, kind 1 advancedFeaturesSection, and any other value,
        // negatives included, basicUsageSection.
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // Setting bit 1 before updateChangedFlags forces the section to recompose instead
                // of skipping.
                final int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                InfoScreensKt.aboutSection(showAds, composer, updatedFlags);
                break;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                final int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                InfoScreensKt.advancedFeaturesSection(showAds, composer, updatedFlags);
                break;
            }
            default: {
                Composer composer = (Composer) composerArg;
                final int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                InfoScreensKt.basicUsageSection(showAds, composer, updatedFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
