/*
 * Shows a titled block of two single-line decimal text fields whose text is owned by the caller.
 * st and rt are displayed, and each edit is passed to op or fld, so the fields change only when
 * the caller supplies new values. The Done key on either field runs FocusClearAction built from
 * mng. The labels come from LabelContent with the same strings instance and the numbers 2 and 3.
 */
package fpa.calc.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import fpa.calc.data.StringResources

/**
 * st pairs with op for the first field and rt with fld for the second; all six are public vals.
 */
class DiscountInputCard(
    val strings: StringResources,
    val st: String,
    val op: ValueChangeHandler,
    val rt: String,
    val fld: ValueChangeHandler,
    val mng: FocusManager
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(
        scope: ColumnScope
    ) {
        scope.apply {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The heading comes from strings.getDiscountBeforeVatInputs, and spacedBy(16.dp)
                // puts 16dp between it and each of the two fields below.
                Text(
                    text = strings.getDiscountBeforeVatInputs(),
                    style = MaterialTheme.typography.titleMedium
                )

                // Because value is the constructor's st, an op that does not lead to a new
                // DiscountInputCard with updated text leaves the field showing the old string.
                OutlinedTextField(
                    value = st,
                    onValueChange = op,
                    modifier = Modifier.fillMaxWidth(),
                    label = LabelContent(strings, 2),
                    keyboardOptions = (KeyboardOptions(
                        keyboardType = KeyboardType.Decimal
                    )),
                    keyboardActions = (KeyboardActions(
                        onDone = FocusClearAction(mng)
                    )),
                    singleLine = true
                )

                // Unlike the first field, this one shows ScreenLambdas.PercentLambda as a suffix after the
                // entered text.
                OutlinedTextField(
                    value = rt,
                    onValueChange = fld,
                    modifier = Modifier.fillMaxWidth(),
                    label = LabelContent(strings, 3),
                    suffix = { ScreenLambdas.PercentLambda(currentComposer, 0) },
                    keyboardOptions = (KeyboardOptions(
                        keyboardType = KeyboardType.Decimal
                    )),
                    keyboardActions = (KeyboardActions(
                        onDone = FocusClearAction(mng)
                    )),
                    singleLine = true
                )
            }
        }
    }
}
