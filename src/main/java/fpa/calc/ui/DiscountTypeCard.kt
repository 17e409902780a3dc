/*
 * Shows a titled row of two radio options for the discount mode. The card keeps no state of its
 * own: the selection comes from discountType, and every click goes to onDiscountTypeSelected. The
 * caller must pass the new value back in for the shown selection to change. Each option can be
 * chosen through its button or its label, and both paths send the same value.
 */
package fpa.calc.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.vat.DiscountType
import fpa.calc.data.StringResources

@Composable
fun DiscountTypeCard(
    strings: StringResources,
    discountType: DiscountType,
    onDiscountTypeSelected: (DiscountType) -> Unit
) {
    Column(modifier = Modifier.padding(16.dp)) {
        Text(
            text = strings.discountCalculationMode,
            style = MaterialTheme.typography.titleMedium
        )
        // fillMaxWidth gives the row a fixed width, so the two weighted labels have space to
        // share.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A button shows as selected only when discountType equals its value.
            RadioButton(
                selected = discountType == DiscountType.DISCOUNT_BEFORE_VAT,
                onClick = { onDiscountTypeSelected(DiscountType.DISCOUNT_BEFORE_VAT) }
            )
            // The label repeats the button's action, so tapping the text selects the option too.
            // weight(1f) on both labels splits the width left after the buttons equally between
            // them.
            Text(
                text = strings.discountBeforeVat,
                modifier = Modifier
                    .clickable { onDiscountTypeSelected(DiscountType.DISCOUNT_BEFORE_VAT) }
                    .weight(1f)
            )
            RadioButton(
                selected = discountType == DiscountType.DISCOUNT_AFTER_VAT,
                onClick = { onDiscountTypeSelected(DiscountType.DISCOUNT_AFTER_VAT) }
            )
            Text(
                text = strings.discountAfterVat,
                modifier = Modifier
                    .clickable { onDiscountTypeSelected(DiscountType.DISCOUNT_AFTER_VAT) }
                    .weight(1f)
            )
        }
    }
}
