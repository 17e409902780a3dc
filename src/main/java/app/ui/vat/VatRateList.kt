/*
 * Lays out the rates as a horizontally scrollable row of FilterChips, 6dp apart, each labelled by
 * rateText.
 */
package app.ui.vat

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The eight rates as chips; [selectedIndex] and the index handed to [onVatRateSelected] count from 1. */
@Composable
fun vatRateList(vatRates: List<Float>, selectedIndex: Int, onVatRateSelected: (Int) -> Unit, modifier: Modifier) {
    Row(
        modifier = modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // Indices are shifted by one both ways. The third rate (i = 2) is selected when
        // selectedIndex is 3 and reports 3 when tapped, so a selectedIndex of 0 selects no chip.
        vatRates.forEachIndexed { i, rate ->
            FilterChip(selected = i + 1 == selectedIndex, onClick = { onVatRateSelected(i + 1) }, label = { Text(rateText(rate)) })
        }
    }
}
