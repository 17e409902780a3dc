package fpa.calc.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.vat.CalculatorUiState
import fpa.calc.data.StringResources

// Content of the cancel OutlinedButton, localized by the current UI state's language
fun OutlinedButtonContent(uiState: State<CalculatorUiState>): @Composable RowScope.() -> Unit = {
    Text(
        text = StringResources.getCancelButtonText(uiState.value.language),
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium
    )
}
