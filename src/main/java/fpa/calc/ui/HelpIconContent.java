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
    /**
     * Singleton instance; IconLambdas wraps it as HelpIconLambda.
     */
    public static final HelpIconContent INSTANCE = new HelpIconContent();

    @Override
    public final Object invoke(Object pCZone, Object p_2) {
        final Composer m = (Composer) pCZone;
        // Skips only when flags & 11 equals 2 and the composer may skip. For example, flags 10
        // gives 10 & 11 = 10, which draws.
        if ((((Number) p_2).intValue() & 11) != 2 || !m.getSkipping()) {
            JavaComposablesKt.JavaIcon(
                    HelpKt.getHelp(Icons.AutoMirrored.Filled.INSTANCE),
                    "Βοήθεια",
                    null,
                    JavaComposablesKt.primaryColor(m, 0),
                    m, 48, 4);
        } else {
            m.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
