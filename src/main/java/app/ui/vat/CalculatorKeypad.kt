/*
 * Builds a calculator keypad of five visual rows inside a caller-supplied ColumnScope and turns
 * each tap into a call on one of the callbacks it receives. The keypad keeps no state of its own.
 * Digit and operator keys pass their displayed symbol as a String, while clear, backspace, decimal
 * and equals call no-argument callbacks. The caller supplies all sizing: the gaps between rows,
 * the gaps between keys, and the key height. The bottom block nests a two-row column beside a
 * double-height equals key, so its height depends on keyHeight and isEqualsRowTall.
 */
package app.ui.vat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import fpa.calc.data.StringResources

/**
 * Lays out every key as a ClickableTextCard with a fixed keyHeight and a horizontal weight.
 * columnSpacing sets the vertical gap between rows and rowSpacing sets the horizontal gap between
 * keys. clearButtonTextId only picks the label of the clear key. Which callback fires depends on
 * the key tapped, and the callback names the key when it needs to.
 */
@Composable
fun ColumnScope.CalculatorKeypad(
    columnSpacing: Dp,
    rowSpacing: Dp,
    clearButtonTextId: Int,
    onClearClick: () -> Unit,
    keyHeight: androidx.compose.ui.unit.Dp,
    onBackspaceClick: () -> Unit,
    onOperatorClick: (String) -> Unit,
    onDigitClick: (String) -> Unit,
    onEqualsClick: () -> Unit,
    isEqualsRowTall: Boolean,
    onDecimalClick: () -> Unit,
) {
    // The padding is uneven, with 12.dp at the bottom and 4.dp on the other sides, and fillMaxSize
    // makes the keypad take all the space its parent gives it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 4.dp, top = 4.dp, end = 4.dp, bottom = 12.dp),
        verticalArrangement = Arrangement.spacedBy(columnSpacing),
        horizontalAlignment = Alignment.Start,
    ) {
        // Top row with clear, backspace, divide and multiply. Each key has weight 1f, so the four
        // keys split the width that remains after three rowSpacing gaps equally.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(rowSpacing),
            verticalAlignment = Alignment.Top,
        ) {
            // The label comes from StringResources by id, and the clear key has its own colors,
            // unlike the other function keys.
            ClickableTextCard(
                text = StringResources.getClearButtonText(clearButtonTextId),
                onClick = onClearClick,
                modifier = Modifier
                    .weight(1f)
                    .height(keyHeight),
                backgroundColor = ColorPale,
                textColor = ColorPeach,
            )
            // Backspace shows a glyph but calls onBackspaceClick with no argument, so the caller
            // never receives that glyph as input.
            ClickableTextCard(
                text = "⌫",
                onClick = onBackspaceClick,
                modifier = Modifier
                    .weight(1f)
                    .height(keyHeight),
                backgroundColor = ColorLightGray,
                textColor = ColorTeal,
            )
            // Each operator key passes the same character it shows. Whatever handles
            // onOperatorClick must match these exact strings, here the Unicode division sign.
            ClickableTextCard(
                text = "÷",
                onClick = { onOperatorClick("÷") },
                modifier = Modifier
                    .weight(1f)
                    .height(keyHeight),
                backgroundColor = ColorLightGray,
                textColor = ColorTeal,
            )
            ClickableTextCard(
                text = "×",
                onClick = { onOperatorClick("×") },
                modifier = Modifier
                    .weight(1f)
                    .height(keyHeight),
                backgroundColor = ColorLightGray,
                textColor = ColorTeal,
            )
        }

        // Second row holds 7, 8 and 9 with subtraction in the fourth column, the same column as
        // the operators above it.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(rowSpacing),
            verticalAlignment = Alignment.Top,
        ) {
            // Each digit key passes its digit as a one-character String, such as "7", and never as
            // a number.
            ClickableTextCard(
                text = "7",
                onClick = { onDigitClick("7") },
                modifier = Modifier
                    .weight(1f)
                    .height(keyHeight),
                backgroundColor = ColorDigitBackground,
                textColor = ColorDigitText,
            )
            ClickableTextCard(
                text = "8",
                onClick = { onDigitClick("8") },
                modifier = Modifier
                    .weight(1f)
                    .height(keyHeight),
                backgroundColor = ColorDigitBackground,
                textColor = ColorDigitText,
            )
            ClickableTextCard(
                text = "9",
                onClick = { onDigitClick("9") },
                modifier = Modifier
                    .weight(1f)
                    .height(keyHeight),
                backgroundColor = ColorDigitBackground,
                textColor = ColorDigitText,
            )
            // The minus key sends the plain ASCII hyphen "-", while divide and multiply send
            // Unicode symbols. A handler that compares strings must accept both kinds.
            ClickableTextCard(
                text = "-",
                onClick = { onOperatorClick("-") },
                modifier = Modifier
                    .weight(1f)
                    .height(keyHeight),
                backgroundColor = ColorLightGray,
                textColor = ColorTeal,
            )
        }

        // Third row follows the same layout with 4, 5, 6 and addition.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(rowSpacing),
            verticalAlignment = Alignment.Top,
        ) {
            ClickableTextCard(
                text = "4",
                onClick = { onDigitClick("4") },
                modifier = Modifier
                    .weight(1f)
                    .height(keyHeight),
                backgroundColor = ColorDigitBackground,
                textColor = ColorDigitText,
            )
            ClickableTextCard(
                text = "5",
                onClick = { onDigitClick("5") },
                modifier = Modifier
                    .weight(1f)
                    .height(keyHeight),
                backgroundColor = ColorDigitBackground,
                textColor = ColorDigitText,
            )
            ClickableTextCard(
                text = "6",
                onClick = { onDigitClick("6") },
                modifier = Modifier
                    .weight(1f)
                    .height(keyHeight),
                backgroundColor = ColorDigitBackground,
                textColor = ColorDigitText,
            )
            ClickableTextCard(
                text = "+",
                onClick = { onOperatorClick("+") },
                modifier = Modifier
                    .weight(1f)
                    .height(keyHeight),
                backgroundColor = ColorLightGray,
                textColor = ColorTeal,
            )
        }

        // Bottom block: a column of weight 3f next to the equals key of weight 1f. This gives
        // about three quarters of the width to the digit column and one quarter to equals, close
        // to the four-column grid above but not exact, because the gaps are counted differently.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(rowSpacing),
            verticalAlignment = Alignment.Top,
        ) {
            // The two inner rows sit 2.dp apart, set here and not by columnSpacing. Equals is as
            // tall as two keys plus a small extra: with keyHeight 60.dp, equals is 122.dp when
            // isEqualsRowTall is false and 121.dp when it is true. The 122.dp case matches the two
            // 60.dp rows plus this 2.dp gap.
            Column(
                modifier = Modifier.weight(3f),
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // Inner row for 1, 2 and 3, with three equal keys across the narrower column.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(rowSpacing),
                    verticalAlignment = Alignment.Top,
                ) {
                    ClickableTextCard(
                        text = "1",
                        onClick = { onDigitClick("1") },
                        modifier = Modifier
                            .weight(1f)
                            .height(keyHeight),
                        backgroundColor = ColorDigitBackground,
                        textColor = ColorDigitText,
                    )
                    ClickableTextCard(
                        text = "2",
                        onClick = { onDigitClick("2") },
                        modifier = Modifier
                            .weight(1f)
                            .height(keyHeight),
                        backgroundColor = ColorDigitBackground,
                        textColor = ColorDigitText,
                    )
                    ClickableTextCard(
                        text = "3",
                        onClick = { onDigitClick("3") },
                        modifier = Modifier
                            .weight(1f)
                            .height(keyHeight),
                        backgroundColor = ColorDigitBackground,
                        textColor = ColorDigitText,
                    )
                }
                // Last inner row holds zero and the decimal point.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(rowSpacing),
                    verticalAlignment = Alignment.Top,
                ) {
                    // Zero has weight 2f against 1f for the decimal point, so it takes about two
                    // thirds of the row, roughly the width of two digit keys.
                    ClickableTextCard(
                        text = "0",
                        onClick = { onDigitClick("0") },
                        modifier = Modifier
                            .weight(2f)
                            .height(keyHeight),
                        backgroundColor = ColorDigitBackground,
                        textColor = ColorDigitText,
                    )
                    // The decimal key calls onDecimalClick with no argument and does not go
                    // through onDigitClick, so any rule about repeated points belongs to the
                    // caller.
                    ClickableTextCard(
                        text = ".",
                        onClick = onDecimalClick,
                        modifier = Modifier
                            .weight(1f)
                            .height(keyHeight),
                        backgroundColor = ColorDigitBackground,
                        textColor = ColorDigitText,
                    )
                }
            }

            // The equals key spans the height of the two rows beside it.
            ClickableTextCard(
                text = "=",
                onClick = onEqualsClick,
                modifier = Modifier
                    .weight(1f)
                    .height((keyHeight * 2) + if (isEqualsRowTall) 1.dp else 2.dp),
                backgroundColor = ColorMist,
                textColor = ColorCream,
            )
        }
    }
}
