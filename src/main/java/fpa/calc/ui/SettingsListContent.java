/*
 * Composable body that shows the country VAT picker from the current UI state. It first works out
 * showAds from the ads helper's network availability. It then opens a movable group keyed on the
 * selected country and passes the country list, the selection, a CountrySelectionHandler and
 * showAds to showCountryPicker. When the masked flags equal 2 and the composer is skipping, it
 * skips all of this.
 */
package fpa.calc.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import fpa.calc.ui.ads.AdsHelper;

import app.ui.vat.CountryVatPickerKt;

import app.vat.CalculatorUiState;
import app.vat.VatViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class SettingsListContent implements Function2 {
    public final AdsHelper adsHelper;
    public final State state;
    public final VatViewModel viewModel;
    public final SnapshotStateList vatRates;

    public SettingsListContent(AdsHelper adsHelper, State state, VatViewModel viewModel, SnapshotStateList vatRates) {
        this.adsHelper = adsHelper;
        this.state = state;
        this.viewModel = viewModel;
        this.vatRates = vatRates;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        final Composer composer = (Composer) composerArg;
        if ((((Number) changedArg).intValue() & 11) != 2 || !composer.getSkipping()) {
            // A replace group wraps the conditional collectAsState, so the slots that follow keep
            // their positions whether or not a helper exists.
            composer.startReplaceGroup(748292790);
            AdsHelper helper = adsHelper;
            // Without an ads helper the network is treated as available.
            boolean showAds = helper != null
                    ? ((Boolean) SnapshotStateKt.collectAsState(helper.isNetworkAvailable(), null, composer, 8, 1).getValue())
                    .booleanValue() : true;
            composer.endReplaceGroup();
            State currentState = state;
            // Keying the movable group by the selected country makes Compose treat each selection
            // as its own group, so picker state follows the country instead of staying at a fixed
            // position.
            composer.startMovableGroup(748304658, ((CalculatorUiState) currentState.getValue()).getSelectedCountry());
            // The handler receives the view model, the shared vatRates list and the same state
            // object read here.
            CountryVatPickerKt.showCountryPicker(
                    ((CalculatorUiState) currentState.getValue()).getCountries(),
                    ((CalculatorUiState) currentState.getValue()).getSelectedCountry(),
                    new CountrySelectionHandler(viewModel, vatRates, currentState),
                    showAds, composer, 72);
            composer.endMovableGroup();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
