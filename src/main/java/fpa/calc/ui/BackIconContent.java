/*
 * Singleton composable body that makes the same back-arrow icon call as ArrowBackIconContent, with
 * the same Greek content description; BackButtonLambdas wraps it.
 */
package fpa.calc.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/** Back-arrow icon. */
public final class BackIconContent implements Function2 {
    public static final BackIconContent INSTANCE = new BackIconContent();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        final Composer composer = (Composer) composerArg;
        // Skips drawing only when the masked changed flags equal 2 and the composer reports
        // skipping; otherwise the icon is drawn.
        if ((((Number) changedArg).intValue() & 11) != 2 || !composer.getSkipping()) {
            JavaComposablesKt.JavaIcon(ArrowBackKt.getArrowBack(Icons.INSTANCE.getDefault()),
                    "Επιστροφή",
                    null,
                    0L,
                    composer,
                    48,
                    12);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
