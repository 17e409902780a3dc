/*
 * Shows the watch-ad text with 16dp padding. The language comes from the VatViewModel that
 * viewModel() returns for the current owner, so the text re-renders when that language changes.
 */
package app.ui.vat

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.vat.VatViewModel
import fpa.calc.data.StringResources

/** Shown in the native ad's place while it loads. */
@Composable
fun WatchAdCardContent() {
    val language = viewModel<VatViewModel>().uiState.collectAsState().value.language
    Text(StringResources.getWatchAdText(language), modifier = Modifier.padding(16.dp))
}
