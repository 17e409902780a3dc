/*
 * Builds a RowScope content lambda showing the cancel text at medium weight. calcState is captured
 * without being read, so this plain function can build the lambda outside composition.
 */
package fpa.calc.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.text.font.FontWeight
import app.vat.CalculatorUiState
import fpa.calc.data.StringResources

fun CancelButtonContent(
    calcState: State<CalculatorUiState>
) : @Composable RowScope.() -> Unit {
    // The label follows the state's language. Reading calcState.value here updates the text when
    // the language changes.
    return {
        Text(
            text = StringResources.getCancelButtonText(calcState.value.language),
            fontWeight = FontWeight.Medium
        )
    }
}
