package fpa.calc.ui

import app.vat.DiscountType
import app.vat.SettingsViewModel

/**
 * Helper class to identify field changes and their corresponding actions.
 */
class ValueChangeHandler(val viewModel: SettingsViewModel, val branch: Int) : (Any?) -> Unit
{
    override fun invoke(newValue: Any?)
    {
        // branch fixes the expected type of newValue; a mismatched value throws ClassCastException.
        when(branch)
        {
            0 -> {
                val value = newValue as DiscountType
                with(viewModel.uiState) {
                    // An unchanged discount type skips recalculation.
                    if (this.value.discountMode !== value) {
                        this.value = this.value.copy(discountMode = value)
                        viewModel.recalculate()
                    }
                }
            }
            1 -> {
                val tier = newValue as Int
                with(viewModel.uiState) {
                    // Tiers outside 1..8 are ignored without any state change.
                    if (tier in 1..8) {
                        val newRate = if (this.value.vatRates.isNotEmpty()) {
                            // Tier maps to index tier - 1, so tier 3 reads rates[2]. A non-empty
                            // rates list must hold at least tier entries.
                            this.value.vatRates[tier - 1].toFloat() // Get rate for tier
                        } else {
                            24f // Default rate
                        }
                        this.value = this.value.copy(selectedVatRateIndex = tier, vatRate = newRate)
                        // The tier is stored before the results are recalculated.
                        viewModel.prefs.setLastActiveRate(tier)
                        viewModel.recalculate()
                    }
                }
            }
            2 -> {
                val value = newValue as String
                try {
                    // Empty text counts as 0.0. Unparsable text such as "1,5" leaves both text and
                    // amount unchanged.
                    val amount = if (value.isEmpty()) 0.0 else value.toDouble()
                    with(viewModel) {
                        uiState.value = uiState.value.copy(originalPriceText = value, originalPrice = amount)
                        recalculate()
                    }
                } catch (e: Exception) {
                    // Keep current value if conversion fails
                }
            }
            3 -> {
                val rate = newValue as String
                viewModel.onDiscountPercentageChanged(rate)
            }
            4 -> {
                val amount = newValue as String
                try {
                    // Same rules as the main amount: empty gives 0.0, unparsable input keeps the
                    // previous state.
                    val amountValue = if (amount.isEmpty()) 0.0 else amount.toDouble()
                    with(viewModel) {
                        uiState.value = uiState.value.copy(priceWithVatText = amount, priceWithVat = amountValue)
                        recalculate()
                    }
                } catch (e: Exception) {
                    // Keep current value if conversion fails
                }
            }
            else -> {
                // Branch 3 and every unlisted branch take the discount percentage.
                val rate = newValue as String
                viewModel.onDiscountPercentageChanged(rate)
            }
        }
    }

}
