/*
 * Fills a button's row with one Text whose label comes from StringResources for the language
 * currently held in uiState, so the label follows language changes when it recomposes.
 */
package fpa.calc.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.vat.CalculatorUiState
import fpa.calc.data.StringResources

class WatchAdButtonContent(
    val uiState: State<CalculatorUiState>
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        Text(StringResources.getWatchAdButtonText(uiState.value.language))
    }
}
