/*
 * Shows the localized apply-button caption, re-reading the language from the calculator state on
 * each recomposition.
 */
package fpa.calc.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import fpa.calc.data.StringResources
import app.vat.CalculatorUiState

/**
 * The RowScope receiver is unused, but it limits calls to Row content such as a Button's.
 */
@Composable
fun RowScope.ApplyButtonLabel(
    state: State<CalculatorUiState>,
) {
    Text(
        text = StringResources.getApplyButtonText(state.value.language),
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
    )
}
