/*
 * Singleton composable body that draws the default filled check icon, tinted with the primary
 * color, with the content description "Selected".
 */
package fpa.calc.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CheckKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class SelectedIconContent implements Function2 {
    public static final SelectedIconContent INSTANCE = new SelectedIconContent();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        final Composer composer = (Composer) composerArg;
        // Skips only when the changed flags masked with 11 equal 2 and the composer is skipping.
        if ((((Number) changedArg).intValue() & 11) != 2 || !composer.getSkipping()) {
            JavaComposablesKt.JavaIcon(
                    CheckKt.getCheck(Icons.INSTANCE.getDefault()),
                    "Selected", null,
                    JavaComposablesKt.primaryColor(composer, 0),
                    composer, 48, 4);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
