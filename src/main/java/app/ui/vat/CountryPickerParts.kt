/*
 * Handles the country picker's offline feedback. A tap either toggles the list or raises the
 * no-connection flag. A suspend timer clears that flag, and a composable renders the matching
 * message. The toggle and the timer share the same MutableState, so the timer only waits if it is
 * called while the flag is already true.
 */
package app.ui.vat

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.vat.VatViewModel
import fpa.calc.data.StringResources
import kotlinx.coroutines.delay

/** Tapping the country card opens the list while online; offline it shows the no-connection message. */
class ExpandToggleAction(
    private val expandable: Boolean,
    private val expanded: MutableState<Boolean>,
    private val showNoConnectionMessage: MutableState<Boolean>,
) : () -> Unit {
    /**
     * expandable is fixed when the action is built, so a change in connectivity takes effect only
     * through a new action.
     */
    override fun invoke() {
        if (expandable) expanded.value = !expanded.value else showNoConnectionMessage.value = true
    }
}

/** How long the no-connection message stays, in milliseconds. */
private const val NO_CONNECTION_MESSAGE_DURATION = 3000L

/** Hides the no-connection message a while after it was shown. */
suspend fun showNoConnectionTimer(showNoConnectionMessage: MutableState<Boolean>) {
    // When called while the flag is false, it returns at once without delaying. If the caller's
    // coroutine is cancelled during the delay, the message stays shown.
    if (showNoConnectionMessage.value) {
        delay(NO_CONNECTION_MESSAGE_DURATION)
        showNoConnectionMessage.value = false
    }
}

/** The no-connection text in the current language: 1 is the country picker's, any other the general one. */
@Composable
fun noConnectionMessage(message: State<Int>) {
    // The language comes from the VatViewModel that viewModel() resolves for the current owner, so
    // the text follows language changes in its ui state.
    val language = viewModel<VatViewModel>().uiState.collectAsState().value.language
    Text(
        text = if (message.value == 1) StringResources.getCountrySelectorNoConnectionMessage(language) else StringResources.getNoConnectionMessage(language),
        color = MaterialTheme.colorScheme.onErrorContainer,
        modifier = Modifier.padding(12.dp),
    )
}
