/*
 * Wraps CalculatorKeypad in a card and adapts the keypad's callbacks to the caller's typed ones.
 * Digits become Ints, and operator glyphs become Calculator.Operation values. Keys are 52dp tall
 * inside the bottom sheet and 60dp elsewhere, with 6dp between rows and columns.
 */
package app.ui.vat

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import fpa.calc.data.Calculator

/**
 * The calculator's keypad in a card. Digit keys report their digit, operator keys the operation
 * their glyph stands for; [language] picks the clear key's label.
 */
@Composable
fun CompactCard(
    onDigitPress: (Int) -> Unit,
    onDecimalPoint: () -> Unit,
    onClear: () -> Unit,
    onDelete: () -> Unit,
    onOperation: (Calculator.Operation) -> Unit,
    onEquals: () -> Unit,
    modifier: Modifier,
    language: Int,
    isBottomSheet: Boolean,
) {
    Card(modifier = modifier) {
        Column {
            // Any glyph other than +, - and × maps to DIVIDE. The language number goes in as
            // clearButtonTextId, and the equals row stays the normal height.
            CalculatorKeypad(
                columnSpacing = 6.dp,
                rowSpacing = 6.dp,
                clearButtonTextId = language,
                onClearClick = onClear,
                keyHeight = if (isBottomSheet) 52.dp else 60.dp,
                onBackspaceClick = onDelete,
                onOperatorClick = { glyph ->
                    onOperation(
                        when (glyph) {
                            "+" -> Calculator.Operation.ADD
                            "-" -> Calculator.Operation.SUBTRACT
                            "×" -> Calculator.Operation.MULTIPLY
                            else -> Calculator.Operation.DIVIDE
                        }
                    )
                },
                onDigitClick = { digit -> onDigitPress(digit.toInt()) },
                onEqualsClick = onEquals,
                isEqualsRowTall = false,
                onDecimalClick = onDecimalPoint,
            )
        }
    }
}
