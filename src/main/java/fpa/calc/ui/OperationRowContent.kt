/*
 * Draws the calculator's current line as one full-width row. The pending operation's symbol sits
 * on the left in the accent color, and the display text fills the rest, right-aligned. Both values
 * are read from the state inside the lambda, so a recomposition shows the latest operation and
 * display.
 */
package fpa.calc.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.vat.CalculatorUiState
import fpa.calc.data.Calculator

fun OperationRowContent(calcState: State<CalculatorUiState>): @Composable ColumnScope.() -> Unit = {
    val accentColor = PromoScreens.accentColor
    val darkText = PromoScreens.darkText
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = when (calcState.value.calculatorOperation) {
                Calculator.Operation.ADD -> "+"
                Calculator.Operation.SUBTRACT -> "-"
                Calculator.Operation.MULTIPLY -> "×"
                Calculator.Operation.DIVIDE -> "÷"
                // With no operation chosen the symbol is empty, so only the display text shows in
                // the row.
                null -> ""
            },
            color = accentColor,
            style = MaterialTheme.typography.headlineMedium
        )
        // A weight of 1 gives the display all the width the symbol leaves, and End alignment keeps
        // its digits against the right edge.
        Text(
            text = calcState.value.calculatorDisplay,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.headlineMedium,
            color = darkText,
            textAlign = TextAlign.End
        )
    }
}
