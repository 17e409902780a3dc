/*
 * Draws a full-width row with a label on the left and a switch on the right, both read from the
 * shared calculator UI state. Toggling the switch goes straight to the view model, which is
 * expected to update that state. The row then recomposes with the new checked value.
 */
package fpa.calc.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

import app.vat.CalculatorUiState
import app.vat.VatViewModel

import fpa.calc.data.StringResources

/** A row with a vibration switch. */
class VibrationSwitchRow(private val uiState: State<CalculatorUiState>, private val viewModel: VatViewModel)
{
    @Composable
    operator fun invoke()
    {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        )
        {
            // The label text is looked up for the language currently stored in the UI state.
            Text(
                text = StringResources.getEnableVibrationText(uiState.value.language),
                color = Color(0xFF555555),
                fontSize = 16.sp
            )

            // The switch only reflects the state value; it changes only after the view model
            // writes the new flag back into the UI state.
            Switch(
                checked = uiState.value.vibrationEnabled,
                onCheckedChange = viewModel::setVibrationEnabled,
                colors = SwitchDefaults.colors(
                    checkedThumbColor = Color(0xFF2C6BED),
                    checkedTrackColor = Color(0xFFE8F0FF),
                    uncheckedThumbColor = Color(0xFFAAAAAA),
                    uncheckedTrackColor = Color(0xFFDDDDDD)
                )
            )
        }
    }

}
