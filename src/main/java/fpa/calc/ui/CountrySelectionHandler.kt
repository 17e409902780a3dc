/*
 * Holds two function objects passed around as callbacks. CountrySelectionHandler starts the
 * country change on the view model, then rebuilds the shared vatRates list from the current
 * uiState. NativeAdLoadedHandler stores a received ad and clears both loading flags.
 */
package fpa.calc.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import app.vat.CalculatorUiState
import app.vat.VatViewModel
import com.google.android.gms.ads.nativead.NativeAd
import fpa.calc.data.CountryVatRate
import kotlinx.coroutines.launch

class CountrySelectionHandler(
    private val viewModel: VatViewModel,
    private val vatRates: SnapshotStateList<String>,
    private val uiState: State<CalculatorUiState>
) : (CountryVatRate) -> Unit {
    override operator fun invoke(country: CountryVatRate) {
        // launch returns at once. The copy below therefore reads uiState as it stands at call
        // time, not necessarily after selectCountry has run.
        viewModel.viewModelScope.launch {
            viewModel.selectCountry(country)
        }
        // Clearing first replaces the contents instead of appending. Each rate passes through
        // Float, so a rate of 24 is stored as "24.0".
        vatRates.clear()
        uiState.value.vatRates.forEach { rate -> vatRates.add(rate.toFloat().toString()) }
    }
}

// Stores a freshly loaded native ad and resets the loading flags
class NativeAdLoadedHandler(
    private val nativeAd: MutableState<NativeAd?>,
    private val isLoading: MutableState<Boolean>,
    private val loadFailed: MutableState<Boolean>
) : (NativeAd) -> Unit {
    override operator fun invoke(ad: NativeAd) {
        nativeAd.value = ad
        isLoading.value = false
        loadFailed.value = false
    }
}
