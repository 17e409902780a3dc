package fpa.calc.ui

import androidx.compose.runtime.MutableState
import app.vat.SettingsViewModel

/** Shared click handler; [kind] selects which action runs on [target]. */
class SettingsClickAction(
    private val target: Any,
    private val kind: Int,
) : () -> Unit {
    /**
     * Kinds 0 to 2 expect a MutableState<Boolean> target, and every other kind expects a
     * SettingsViewModel. A mismatched target throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            // Hides the rate-app dialog.
            0 -> (target as MutableState<Boolean>).value = false
            // Kind 1 also sets the flag to false.
            1 -> (target as MutableState<Boolean>).value = false
            // Collapses the expanded menu.
            2 -> (target as MutableState<Boolean>).value = false
            else -> {
                val viewModel = target as SettingsViewModel
                val calculationState = viewModel.calculationState
                // Clears all inputs and computed values, keeping the leading settings fields.
                calculationState.value = calculationState.value.copy(
                    netInput = "",
                    netAmount = 0.0,
                    vatInput = "",
                    vatAmount = 0.0,
                    grossInput = "",
                    grossAmount = 0.0,
                    computedNet = 0.0,
                    computedVat = 0.0,
                    computedGross = 0.0,
                    computedRate = 0.0,
                    computedTotal = 0.0,
                )
                // This runs only after the cleared state has been written.
                viewModel.refresh()
            }
        }
    }
}
