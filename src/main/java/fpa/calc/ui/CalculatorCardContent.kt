/*
 * Composable lambda with a ColumnScope receiver that lays out the calculator card from the current
 * state holder. Both action buttons get a MenuCallback bound to the same view model, differing
 * only by code 0 or 1. Their labels are composed by separate composables that are handed the same
 * state holder, so the card and its buttons follow one state source.
 */
package fpa.calc.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.vat.CalculatorUiState
import app.vat.VatViewModel
import fpa.calc.data.Calculator
import fpa.calc.data.StringResources

// Content of the calculator card: title, current operation and input, and the two action buttons.
class CalculatorCardContent(private val uiState: State<CalculatorUiState>, private val controller: VatViewModel) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // Reading the value once gives every text in this pass the same snapshot of the state.
        // Reading State.value during composition also subscribes this content to later changes.
        val currentState = uiState.value
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top
        ) {
            // The title depends on the language stored in the state, so a language change
            // recomposes it with the new string.
            Text(
                text = StringResources.getCalculatorTitle(currentState.language),
                style = MaterialTheme.typography.titleLarge,
                fontWeight = FontWeight.Bold,
                color = PromoScreens.primaryColor,
                modifier = Modifier.padding(bottom = 16.dp)
            )

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(0xFFF5F5F5), RoundedCornerShape(8.dp))
                    .padding(16.dp)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The operator symbol comes from the current operation. For example, MULTIPLY
                    // shows "×", while a null operation shows an empty string, so only the input
                    // box remains visible in the row.
                    Text(
                        text = when (currentState.calculatorOperation) {
                            Calculator.Operation.ADD -> "+"
                            Calculator.Operation.SUBTRACT -> "-"
                            Calculator.Operation.MULTIPLY -> "\u00d7"
                            Calculator.Operation.DIVIDE -> "\u00f7"
                            null -> ""
                        },
                        style = MaterialTheme.typography.headlineMedium,
                        color = PromoScreens.highlightColor,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier.padding(end = 16.dp)
                    )

                    // weight(1f) lets the input box take all the width left after the operator
                    // symbol and its 16dp end padding.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .border(1.dp, Color.LightGray, RoundedCornerShape(8.dp))
                            .padding(horizontal = 12.dp, vertical = 8.dp)
                    ) {
                        // An empty display shows "0" instead of a blank box: "" becomes "0", while
                        // "12.5" stays "12.5". Right alignment keeps digits against the end, as on
                        // a calculator.
                        Text(
                            text = currentState.calculatorDisplay.ifEmpty { "0" },
                            style = MaterialTheme.typography.headlineMedium,
                            color = PromoScreens.darkText,
                            textAlign = TextAlign.End,
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(16.dp))

            // Both buttons take equal shares through weight(1f), with a fixed 16dp gap between
            // them, and each is 48dp high.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top
            ) {
                OutlinedButton(
                    onClick = MenuCallback(controller, 0),
                    modifier = Modifier
                        .weight(1f)
                        .height(48.dp),
                    colors = ButtonDefaults.outlinedButtonColors(contentColor = PromoScreens.accentColor),
                    border = BorderStroke(1.dp, PromoScreens.accentColor),
                    shape = RoundedCornerShape(8.dp)
                ) {
                    // OutlinedButtonContent yields a composable lambda that is invoked at once
                    // with this button's RowScope as its argument.
                    OutlinedButtonContent(uiState)(this)
                }

                // The filled button sends code 1 to the view model through MenuCallback. Its label
                // composable is passed the same state holder as the outlined button.
                Button(
                    onClick = MenuCallback(controller, 1),
                    modifier = Modifier
                        .weight(1f)
                        .height(48.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = PromoScreens.primaryColor),
                    shape = RoundedCornerShape(8.dp)
                ) {
                    ApplyButtonLabel(uiState)
                }
            }
        }
    }
}
