/*
 * Composable body that draws the rounded local-offer icon, tinted with the onPrimary color. Its
 * content description is read from the captured string resources each time it draws.
 */
package fpa.calc.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.rounded.LocalOfferKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;

import fpa.calc.data.StringResources;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/** Offer icon described by the discount calculator label. */
public final class OfferIconContent implements Function2 {
    public final StringResources resources;

    public OfferIconContent(StringResources resources) {
        this.resources = resources;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        final Composer composer = (Composer) composerArg;
        // The test is written the other way round from the other icon bodies but has the same
        // effect: it skips only when the masked flags equal 2 and the composer is skipping.
        if ((((Number) changedArg).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            JavaComposablesKt.JavaIcon(
                    LocalOfferKt.getLocalOffer(Icons.Rounded.INSTANCE),
                    resources.getDiscountCalculator(), null,
                    JavaComposablesKt.onPrimaryColor(composer, 0),
                    composer, 0, 4);
        }
        return Unit.INSTANCE;
    }
}
