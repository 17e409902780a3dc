package fpa.calc.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CheckKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;

/**
 * Check icon labelled "Selected", tinted with the theme's primary color.
 */
public final class SelectedIconContent implements o2.e_2 {
    public static final SelectedIconContent INSTANCE = new SelectedIconContent();

    @Override
    public final Object invoke(Object pCZone, Object p_2) {
        final Composer m = (Composer) pCZone;
        // Skips drawing only when flags & 11 equals 2 and the composer may skip. Flags 2 can skip;
        // flags 3 gives 3 & 11 = 3, which draws.
        if ((((Number) p_2).intValue() & 11) != 2 || !m.getSkipping()) {
            IconKt.Icon_ww6aTOc(
                    CheckKt.getCheck(Icons.INSTANCE.getDefault()),
                    "Selected", null,
                    MaterialTheme.INSTANCE.getColorScheme(m, MaterialTheme.$stable).getPrimary_0d7_KjU(),
                    m, 48, 4);
        } else {
            m.skipToGroupEnd();
        }
        return c2.l_2.a;
    }
}
