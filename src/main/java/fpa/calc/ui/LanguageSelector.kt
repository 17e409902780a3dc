/*
 * Draws a two-row language picker as an object that can be passed where a composable lambda is
 * expected. Each row pairs a fixed label with a radio button. The button's selected state is read
 * from the shared CalculatorUiState. Its click goes to a MenuCallback built from the view model
 * and a row index, 2 for Greek and 3 for English. The selector holds no state of its own, and
 * reading uiState.value inside invoke makes the buttons recompose when the language in that state
 * changes.
 */
package fpa.calc.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import app.vat.VatViewModel
import app.vat.CalculatorUiState
import fpa.calc.data.StringResources

/**
 * Implements the composable function type directly, so the state holder and view model are fixed
 * when the object is built and reused on every recomposition.
 */
class LanguageSelector(val uiState: State<CalculatorUiState>,
                       val languageActions: VatViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
                // Γλώσσα
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(text = "Ελληνικά", color = Color(0xFF555555), fontSize = 16.sp)
                    // Selected only when the current language equals GREEK; if the state holds a
                    // language that matches neither constant, both buttons show as unselected.
                    RadioButton(
                        selected = uiState.value.language == StringResources.GREEK,
                        onClick = MenuCallback(languageActions,2),
                        colors = RadioButtonDefaults.colors(
                            selectedColor = Color(0xFF2C6BED),
                            unselectedColor = Color(0xFFAAAAAA)
                        )
                    )
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(text = "English", color = Color(0xFF555555), fontSize = 16.sp)
                    // Same layout as the Greek row; the only behavioural difference is the index 3
                    // handed to MenuCallback.
                    RadioButton(
                        selected = uiState.value.language == StringResources.ENGLISH,
                        onClick = MenuCallback(languageActions,3),
                        colors = RadioButtonDefaults.colors(
                            selectedColor = Color(0xFF2C6BED),
                            unselectedColor = Color(0xFFAAAAAA)
                        )
                    )
                }
            }
    }
}
