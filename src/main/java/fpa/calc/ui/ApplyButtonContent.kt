/*
 * Returns the content of a row-scoped button whose label is looked up by the state's current
 * language. The state is read inside the lambda, so each recomposition uses the latest language.
 */
package fpa.calc.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.text.font.FontWeight
import app.vat.CalculatorUiState
import fpa.calc.data.StringResources

fun ApplyButtonContent(calcState: State<CalculatorUiState>): @Composable RowScope.() -> Unit = {
    Text(
        text = StringResources.getApplyButtonText(calcState.value.language),
        fontWeight = FontWeight.Medium
    )
}
