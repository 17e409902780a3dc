/*
 * Shows the three linked VAT amounts as selectable rows. Each row is labelled in the chosen
 * language and formatted by VatViewModel.formatAmount. A row is marked selected when vatMode
 * equals its RateMode. Tapping a row only calls its callback, so the outline moves only after the
 * caller changes vatMode.
 */
package app.ui.vat

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.vat.RateMode
import app.vat.VatViewModel
import fpa.calc.data.StringResources

object VatCards {
    /**
     * The amount without VAT, the VAT and the amount with VAT, one row each. Tapping a row makes it the
     * field the keypad edits ([vatMode]), which is outlined.
     */
    @Composable
    fun breakdownColumn(
        excludedVat: Double,
        includedVat: Double,
        vatAmount: Double,
        vatRate: Float,
        vatMode: RateMode,
        onExcludedVatSelected: () -> Unit,
        onIncludedVatSelected: () -> Unit,
        onVatAmountSelected: () -> Unit,
        language: Int,
        modifier: Modifier?,
    ) {
        // A null modifier falls back to full width. A given modifier replaces that default
        // entirely, so the caller must supply any width.
        Column(modifier = modifier ?: Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            amountRow(StringResources.getWithoutVatLabel(language), excludedVat, vatMode == RateMode.EXCLUDED, onExcludedVatSelected)
            // Rows are drawn as without VAT, VAT, with VAT, which differs from the parameter
            // order. The VAT label carries the rate, so a rate of 24 appends 24%.
            amountRow("${StringResources.getVatLabel(language)} ${rateText(vatRate)}", vatAmount, vatMode == RateMode.VAT, onVatAmountSelected)
            amountRow(StringResources.getWithVatLabel(language), includedVat, vatMode == RateMode.INCLUDED, onIncludedVatSelected)
        }
    }

    /**
     * A selected row gets primaryContainer and a 2dp primary border. Unselected rows use
     * surfaceVariant with no border.
     */
    @Composable
    private fun amountRow(label: String, amount: Double, selected: Boolean, onSelected: () -> Unit) {
        Card(
            modifier = Modifier.fillMaxWidth().clickable(onClick = onSelected),
            colors = CardDefaults.cardColors(
                containerColor = if (selected) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceVariant,
            ),
            border = if (selected) BorderStroke(2.dp, MaterialTheme.colorScheme.primary) else null,
        ) {
            // SpaceBetween pushes the label to the start and the amount to the end of the row.
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(label, style = MaterialTheme.typography.bodyMedium)
                Text(VatViewModel.formatAmount(amount), style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)
            }
        }
    }
}

/** A rate as a percentage label: 24 gives "24%", 5.5 gives "5.5%". */
fun rateText(rate: Float): String = if (rate == rate.toInt().toFloat()) "${rate.toInt()}%" else "$rate%"
