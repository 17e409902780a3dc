/*
 * Draws the header row of a country VAT card from one optional rate and a shared expanded flag.
 * With a rate, it shows the flag image, the country name and a line of rates. Without one, it
 * shows only a placeholder name and the arrow. The flag is read to pick the arrow and its label,
 * but this row never writes it, so whoever owns the MutableState must toggle it.
 */
package app.ui.vat

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fpa.calc.data.CountryVatRate

// Card content: flag, country name, rates and an expand/collapse arrow.
class CountryVatCard(
    val rate: CountryVatRate?,
    val expanded: MutableState<Boolean>
) {
    /**
     * Reading expanded.value inside this composable subscribes it to that state, so toggling the
     * flag elsewhere redraws the arrow and its label.
     */
    @Composable operator fun invoke(scope: ColumnScope) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            modifier = Modifier.fillMaxWidth().padding(16.dp)
        ) {
            // Flag
            rate?.let {
                // This is drawn only when rate is non-null, and the country name doubles as the
                // image description for accessibility.
                Image(
                    painter = painterResource(flagResourceFor(it.countryCode)),
                    contentDescription = it.countryName,
                    modifier = Modifier.size(24.dp)
                )
            }
            // weight(1f) gives the text column all the space left after the 24 dp flag and the
            // icon, which pushes the arrow to the right edge.
            Column(
                verticalArrangement = Arrangement.Top,
                modifier = Modifier.weight(1f)
            ) {
                // With no rate, the name falls back to the fixed Greek placeholder text.
                Text(
                    text = rate?.countryName ?: "Επιλέξτε χώρα",
                    fontWeight = FontWeight.Medium,
                    fontSize = 16.sp
                )
                rate?.let {
                    // The standard rate comes first, then each reduced rate after a bullet
                    // separator. For example, standard 24 with reduced [13, 6] gives "24% • 13% •
                    // 6%", and an empty reduced list leaves just "24%".
                    val rateText = buildString {
                        append("${it.standardRate}%")
                        it.reducedRates.forEach { r -> append(" • ${r}%") }
                    }
                    Text(
                        text = rateText,
                        color = MaterialTheme.colorScheme.primary,
                        fontSize = 14.sp
                    )
                }
            }
            // The arrow points up while expanded and down while collapsed, and its content
            // description switches between two Greek labels in step with it.
            Icon(
                imageVector = Icons.Filled.let {
                    if (expanded.value) it.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown
                },
                contentDescription = if (expanded.value) "Κλείσιμο" else "Άνοιγμα",
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}
