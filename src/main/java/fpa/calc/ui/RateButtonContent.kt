/*
 * Builds the content of a rate-app button: an 18 dp star icon, an 8 dp gap, and then a label in
 * Greek or English.
 */
package fpa.calc.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The icon has a null content description, so the text after it is what tells a screen reader what
 * the button does.
 */
fun RateButtonContent(useGreek: Boolean): @Composable RowScope.() -> Unit = {
    Icon(
        imageVector = Icons.Default.Star,
        contentDescription = null,
        modifier = Modifier.size(18.dp)
    )
    Spacer(modifier = Modifier.width(8.dp))
    Text(
        if (useGreek) {
            "Αξιολογήστε την εφαρμογή"
        } else {
            "Rate the app"
        }
    )
}
