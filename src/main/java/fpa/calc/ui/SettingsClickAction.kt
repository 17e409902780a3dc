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
                val calculationState = viewModel.uiState
                // Clears all inputs and computed values, keeping the leading settings fields.
                calculationState.value = calculationState.value.copy(
                    originalPriceText = "",
                    originalPrice = 0.0,
                    discountPercentageText = "",
                    discountPercentage = 0.0,
                    priceWithVatText = "",
                    priceWithVat = 0.0,
                    discountAmount = 0.0,
                    priceAfterDiscount = 0.0,
                    vatAmount = 0.0,
                    finalPrice = 0.0,
                    netPrice = 0.0,
                )
                // This runs only after the cleared state has been written.
                viewModel.refresh()
            }
        }
    }
}
