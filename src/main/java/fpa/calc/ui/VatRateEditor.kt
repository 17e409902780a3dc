/*
 * Edits the VAT rates as text, one labelled field per entry, and hands them to the view model when
 * Apply is pressed. Typing only changes the shared string list. Nothing is parsed or sent until
 * Apply is tapped. At that point blank and unparsable entries are dropped, so the list sent may be
 * shorter than the list shown.
 */
package fpa.calc.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fpa.calc.data.StringResources
import app.vat.CalculatorUiState
import app.vat.VatViewModel

@Composable
fun VatRateEditor(
    vatRates: SnapshotStateList<String>,
    state: State<CalculatorUiState>,
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?,
    viewModel: VatViewModel,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
    ) {
        // There is one row per list entry, so this editor never adds or removes rates. Labels are
        // 1-based: index 0 is shown as rate 1.
        vatRates.forEachIndexed { index, rate ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The fixed 148 dp label width keeps the text fields lined up across rows.
                Text(
                    text = StringResources.getVatRateText(state.value.language, index + 1),
                    color = Color(0xFF555555),
                    fontSize = 16.sp,
                    modifier = Modifier.width(148.dp),
                )
                // The raw text is written back at this index without any checks, so the field can
                // hold partial input such as "24,". Writing to the SnapshotStateList recomposes
                // the field with the new value.
                OutlinedTextField(
                    value = rate,
                    onValueChange = { newValue ->
                        vatRates[index] = newValue
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Decimal,
                    ),
                    singleLine = true,
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedBorderColor = Color(0xFF2C6BED),
                        unfocusedBorderColor = Color(0xFFDDDDDD),
                    ),
                )
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        // The keyboard is hidden and focus cleared before the parsed rates go to updateVatRates.
        // The vatRates strings themselves are left as typed.
        Button(
            onClick = {
                val backingRates = vatRates.map { it.trim() }.filter { it.isNotEmpty() }.mapNotNull {
                    // Every comma becomes a dot, so comma decimals parse. Example: [" 13,5 ", "",
                    // "abc", "24"] becomes 13.5 and 24.0. The blank entry fails the filter and
                    // "abc" parses to null, so both are dropped.
                    it.replace(",", ".").toDoubleOrNull()
                }
                keyboardController?.hide()
                focusManager.clearFocus()
                viewModel.updateVatRates(backingRates)
            },
            modifier = Modifier.align(Alignment.End),
        ) {
            // Same caption and styling as ApplyButtonLabel, written inline here.
            Text(
                text = StringResources.getApplyButtonText(state.value.language),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
            )
        }
    }
}
