/*
 * Singleton composable body that draws the default filled settings icon, tinted with the primary
 * color and given a fixed Greek content description.
 */
package fpa.calc.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.SettingsKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/** Settings cog icon. */
public final class SettingsIconContent implements Function2 {
    public static final SettingsIconContent INSTANCE = new SettingsIconContent();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        final Composer composer = (Composer) composerArg;
        // Skips only when the changed flags masked with 11 equal 2 and the composer is skipping;
        // otherwise the icon is drawn with the current primary color.
        if ((((Number) changedArg).intValue() & 11) != 2 || !composer.getSkipping()) {
            JavaComposablesKt.JavaIcon(
                    SettingsKt.getSettings(Icons.INSTANCE.getDefault()),
                    "Ρυθμίσεις", null,
                    JavaComposablesKt.primaryColor(composer, 0),
                    composer, 48, 4);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
