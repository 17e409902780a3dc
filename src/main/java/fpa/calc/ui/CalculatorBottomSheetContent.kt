/*
 * Builds the content of a calculator bottom sheet as an object that can stand in for a composable
 * lambda with a ColumnScope receiver. Display state comes in through calculatorState, which is
 * read during composition. Keypad presses go straight to VatViewModel methods through bound
 * references. Closing the sheet goes through BottomSheetDismissAction, which each button and the
 * keypad's "=" receive together with actions and operationState. Child pieces such as
 * OperationRowContent and the button labels are built as objects and invoked at once with the
 * surrounding scope.
 */
package fpa.calc.ui

import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.vat.CompactCard
import app.vat.CalculatorUiState
import app.vat.VatViewModel
import fpa.calc.data.StringResources

/**
 * Bottom sheet with a title, a result card, a compact keypad and a Cancel/Apply row. Three paths
 * end in BottomSheetDismissAction, and the third argument tells them apart: 0 for Cancel, 1 for
 * Apply and for the keypad's "=".
 */
class CalculatorBottomSheetContent(
    private val operationState: MutableState<Boolean>,
    private val calculatorState: State<CalculatorUiState>,
    private val actions: VatViewModel
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(
        scope: ColumnScope
    ) {
        scope.apply {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                // Reading calculatorState.value during composition subscribes this sheet to the
                // state, so the title follows language changes.
                Text(
                    text = StringResources.getCalculatorTitle(calculatorState.value.language),
                    style = MaterialTheme.typography.titleMedium,
                    color = PromoScreens.primaryColor,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.padding(bottom = 16.dp)
                )

                // padding comes before shadow in the chain, so the shadow is drawn around the
                // card's 8dp-inset bounds with the same 12dp corners as shape. The cardElevation
                // of 4dp is applied on top of that shadow.
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 8.dp)
                        .shadow(4.dp, RoundedCornerShape(12.dp)),
                    shape = RoundedCornerShape(12.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = PromoScreens.cardBackgroundColor
                    ),
                    elevation = CardDefaults.cardElevation(
                        defaultElevation = 4.dp
                    )
                ) {
                    // this is the Card's ColumnScope. A fresh OperationRowContent is created on
                    // each recomposition and is given the whole State rather than its value, so it
                    // reads the fields it shows by itself.
                    OperationRowContent(calculatorState)(this)
                }

                // "=" shares the dismiss path of Apply (code 1), which works out the result. language
                // is the same value the title uses, so the keypad and the heading agree.
                CompactCard(
                    onDigitPress = actions::inputDigit,
                    onDecimalPoint = actions::appendDecimal,
                    onClear = actions::clearAll,
                    onDelete = actions::deleteDigit,
                    onOperation = actions::chooseOperation,
                    onEquals = BottomSheetDismissAction(
                        actions,
                        operationState,
                        1
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 8.dp),
                    language = calculatorState.value.language,
                    isBottomSheet = true
                )

                // Both buttons carry weight(1f), so they split the width left after the 16dp gap
                // equally; for example, 300dp of room gives each button (300 - 16) / 2 = 142dp.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Cancel button
                    Button(
                        onClick = BottomSheetDismissAction(
                            actions,
                            operationState,
                            0
                        ),
                        modifier = Modifier.weight(1f),
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = PromoScreens.accentColor
                        ),
                        elevation = ButtonDefaults.buttonElevation(
                            defaultElevation = 4.dp
                        )
                    ) {
                        // this here is the Button's RowScope, and the label object receives the
                        // State itself instead of a snapshot of its value.
                        CancelButtonContent(calculatorState)(this)
                    }

                    // Apply button
                    Button(
                        onClick = BottomSheetDismissAction(
                            actions,
                            operationState,
                            1
                        ),
                        modifier = Modifier.weight(1f),
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = PromoScreens.primaryColor
                        ),
                        elevation = ButtonDefaults.buttonElevation(
                            defaultElevation = 4.dp
                        )
                    ) {
                        // Like the Cancel label, this one is invoked with the Button's RowScope.
                        // The two buttons differ only in dismiss code, container color and label
                        // object.
                        ApplyButtonContent(calculatorState)(this)
                    }
                }
                // The 24dp spacer is the last child of a top-arranged Column, so it leaves empty
                // room below the button row inside the sheet.
                Spacer(modifier = Modifier.height(24.dp))

            }
        }
    }
}
