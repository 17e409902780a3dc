package fpa.calc.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.vat.CalculatorUiState
import app.vat.VatViewModel
import fpa.calc.data.CountryVatRate

// Hides the bottom sheet and applies pending changes if there are any
class SheetDismissAction(
    private val showBottomSheet: MutableState<Boolean>,
    private val uiState: State<CalculatorUiState>,
    private val viewModel: VatViewModel
) : () -> Unit {
    override fun invoke() {
        // The sheet is hidden first; a pending calculation is applied only in calculator mode, so
        // closing outside it calls nothing on the view model.
        showBottomSheet.value = false
        if (uiState.value.calculatorMode) {
            viewModel.calculate()
        }
    }
}

// Selects the given country and hides the bottom sheet
class CountryItemClickAction(
    private val onCountrySelected: CountrySelectionHandler,
    private val country: CountryVatRate,
    private val showBottomSheet: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The country is selected before the sheet closes.
        onCountrySelected(country)
        showBottomSheet.value = false
    }
}
