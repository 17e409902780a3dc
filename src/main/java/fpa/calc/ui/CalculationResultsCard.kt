/*
 * Renders the calculator's result section as a title followed by four label-value rows. The row
 * labels and the way VAT is derived depend on the discount mode. The caller supplies two
 * CalculationResult values: one only picks the mode, the other supplies every amount.
 * SettingsViewModel is used here only to format numbers. VAT is never read from a field; it is the
 * gap between the final price and the pre-VAT base of the active mode.
 */
package fpa.calc.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.vat.CalculationResult
import app.vat.DiscountType
import app.vat.SettingsViewModel
import fpa.calc.data.StringResources

// UI COMPONENTS
// ============================================================================

@Composable
fun CalculationResultsCard(
    strings: StringResources,
    calculation: CalculationResult,
    formatter: SettingsViewModel,
    priceBreakdown: CalculationResult
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            text = strings.calculationResults,
            modifier = Modifier.padding(bottom = 8.dp),
            style = MaterialTheme.typography.titleMedium
        )
        // The branch follows calculation.discountMode, but every amount is read from
        // priceBreakdown. Each value gets " €" appended whatever the formatter's locale.
        when (calculation.discountMode) {
            DiscountType.DISCOUNT_BEFORE_VAT -> {
                LabelValueRow(strings.discountAmount, "${formatter.formatAmount(priceBreakdown.discountAmount)} €", false)
                LabelValueRow(strings.priceAfterDiscount, "${formatter.formatAmount(priceBreakdown.priceAfterDiscount)} €", false)
                // Before-VAT mode takes VAT as finalPrice minus the discounted base. For example,
                // priceAfterDiscount 100 and finalPrice 124 show 24.
                LabelValueRow(strings.vatAmount, "${formatter.formatAmount(priceBreakdown.finalPrice - priceBreakdown.priceAfterDiscount)} €", false)
                // The final price row is the only one that passes true as the third argument to
                // LabelValueRow.
                LabelValueRow(strings.finalPrice, "${formatter.formatAmount(priceBreakdown.finalPrice)} €", true)
            }
            DiscountType.DISCOUNT_AFTER_VAT -> {
                LabelValueRow(strings.discountAmount, "${formatter.formatAmount(priceBreakdown.discountAmount)} €", false)
                LabelValueRow(strings.netPrice, "${formatter.formatAmount(priceBreakdown.netPrice)} €", false)
                // After-VAT mode measures VAT from netPrice instead. Any discount already taken
                // off finalPrice therefore lowers the shown figure: netPrice 100 and finalPrice
                // 114 show 14.
                LabelValueRow(strings.vatAmount, "${formatter.formatAmount(priceBreakdown.finalPrice - priceBreakdown.netPrice)} €", false)
                LabelValueRow(strings.finalPrice, "${formatter.formatAmount(priceBreakdown.finalPrice)} €", true)
            }
        }
    }
}
