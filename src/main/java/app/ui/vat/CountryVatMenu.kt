/*
 * Fills a dropdown menu with one clickable row per VAT rate from a fixed list. Each row repeats
 * the card header's content: flag, country name, and a rate line built the same way. Each click is
 * wrapped in a CountryItemClickAction built from the selection handler, that row's rate and the
 * shared expanded flag. The menu composable itself neither calls the handler nor changes the flag.
 */
package app.ui.vat

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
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
import fpa.calc.ui.CountrySelectionHandler
import fpa.calc.ui.CountryItemClickAction

// Dropdown menu content: one item per country, separated by dividers.
class CountryVatMenu(
    val rates: List<CountryVatRate>,
    val onSelect: CountrySelectionHandler,
    val expanded: MutableState<Boolean>
) {
    /**
     * Items follow the order of rates, and an empty list draws nothing. Each click goes through
     * CountryItemClickAction, which receives the handler, the clicked rate and the expanded state.
     */
    @Composable operator fun invoke(scope: ColumnScope) {
        // One DropdownMenuItem, plus an optional divider, is emitted per rate in a single pass.
        rates.forEach { rate ->
            DropdownMenuItem(
                text = {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        // Unlike the card, every row here has a non-null rate, so the flag is
                        // always drawn.
                        Image(
                            painter = painterResource(flagResourceFor(rate.countryCode)),
                            contentDescription = rate.countryName,
                            modifier = Modifier.size(24.dp)
                        )
                        // This column has no weight, so it is only as wide as its two texts.
                        Column(
                            verticalArrangement = Arrangement.Top
                        ) {
                            Text(
                                text = rate.countryName,
                                fontWeight = FontWeight.Medium
                            )
                            // The format matches the card header; for example, standard 21 with
                            // reduced [10] gives "21% • 10%".
                            val rateText = buildString {
                                append("${rate.standardRate}%")
                                rate.reducedRates.forEach { append(" • ${it}%") }
                            }
                            Text(
                                text = rateText,
                                color = MaterialTheme.colorScheme.primary,
                                fontSize = 14.sp
                            )
                        }
                    }
                },
                onClick = CountryItemClickAction(onSelect, rate, expanded)
            )
            // Dividers go only between items: none follows the final entry, and a list with a
            // single country has none.
            if (rate != rates.last()) {
                HorizontalDivider()
            }
        }
    }
}
