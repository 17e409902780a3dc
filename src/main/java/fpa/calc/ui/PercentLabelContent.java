/*
 * Composable text body that draws a percent sign. Two shared instances differ only in their kind
 * field, and ScreenLambdas wraps each one as a separate lambda.
 */
package fpa.calc.ui;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/** Percent sign label; both kinds render the same text. */
public final class PercentLabelContent implements Function2 {
    /**
     * Distinct instances give ScreenLambdas separate objects for its percent and discount lambdas.
     */
    public static final PercentLabelContent KIND_ZERO = new PercentLabelContent(0);
    public static final PercentLabelContent KIND_ONE = new PercentLabelContent(1);

    public final int kind;

    public PercentLabelContent(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Each branch returns from inside the switch, so no code runs after it.
        switch (kind) {
            case 0: {
                final Composer composer = (Composer) composerArg;
                // Skips only when the changed flags masked with 11 equal 2 and the composer is
                // skipping; otherwise the text is drawn.
                if ((((Number) changedArg).intValue() & 11) != 2 || !composer.getSkipping()) {
                    JavaComposablesKt.JavaText(
                            "%",
                            composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                final Composer composer = (Composer) composerArg;
                // Same skip rule as the kind 0 branch.
                if ((((Number) changedArg).intValue() & 11) != 2 || !composer.getSkipping()) {
                    JavaComposablesKt.JavaText(
                            "%",
                            composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
