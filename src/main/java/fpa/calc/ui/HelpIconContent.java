package fpa.calc.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.HelpKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;

/** Auto-mirrored help icon. */
public final class HelpIconContent implements o2.e_2 {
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
            IconKt.Icon_ww6aTOc(
                    HelpKt.getHelp(Icons.AutoMirrored.Filled.INSTANCE),
                    "Βοήθεια",
                    null,
                    MaterialTheme.INSTANCE.getColorScheme(m, MaterialTheme.$stable).getPrimary_0d7_KjU(),
                    m, 48, 4);
        } else {
            m.skipToGroupEnd();
        }
        return c2.l_2.a;
    }
}
