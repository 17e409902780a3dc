/*
 * Singleton composable body that draws the auto-mirrored filled help icon, tinted with the primary
 * color and given a fixed Greek content description.
 */
package fpa.calc.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.HelpKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/** Auto-mirrored help icon. */
public final class HelpIconContent implements Function2 {
    public static final HelpIconContent INSTANCE = new HelpIconContent();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        final Composer composer = (Composer) composerArg;
        // Skips only when the changed flags masked with 11 equal 2 and the composer is skipping.
        if ((((Number) changedArg).intValue() & 11) != 2 || !composer.getSkipping()) {
            // The tint is read through the composer on every draw, so a change in the primary
            // color reaches the icon.
            JavaComposablesKt.JavaIcon(
                    HelpKt.getHelp(Icons.AutoMirrored.Filled.INSTANCE),
                    "Βοήθεια",
                    null,
                    JavaComposablesKt.primaryColor(composer, 0),
                    composer, 48, 4);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
