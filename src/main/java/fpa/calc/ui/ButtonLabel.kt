/*
 * Picks a button caption by type and language: 0 gives the rate label, 1 the later label, and any
 * other number, such as 2 or 5, the privacy label, each in Greek when isGreek is true.
 */
package fpa.calc.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class ButtonLabel(
    val isGreek: Boolean,
    val buttonType: Int // 0=Rate, 1=Later, 2=Privacy
) {
    @Composable
    operator fun RowScope.invoke() = Text(
        text = when (buttonType) {
            0 -> if (isGreek) "Αξιολόγηση" else "Rate"
            1 -> if (isGreek) "Αργότερα" else "Later"
            else -> if (isGreek) "Επιλογές Απορρήτου" else "Privacy Options"
        }
    )

    companion object {
        /** This label as button content, for the Java dialog buttons. */
        @JvmStatic
        fun content(isGreek: Boolean, buttonType: Int): @Composable RowScope.() -> Unit =
            { ButtonLabel(isGreek, buttonType).run { invoke() } }
    }
}
