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
    public final Object invoke(Object pCZone, Object p_2) {
        final Composer m = (Composer) pCZone;
        if ((((Number) p_2).intValue() & 11) != 2 || !m.getSkipping()) {
            // This group wraps collectAsState, which runs only when a helper exists. Composition
            // stays consistent whether or not the call happens.
            m.startReplaceGroup(748292790);
            AdsHelper helper = adsHelper;
            // Without an ads helper the network is treated as available.
            boolean showAds = helper != null
                    ? ((Boolean) SnapshotStateKt.collectAsState(helper.isNetworkAvailable(), null, m, 8, 1).getValue())
                    .booleanValue() : true;
            m.endReplaceGroup();
            State currentState = state;
            // Keyed on selectedRate, so choosing another rate gives the picker a new group
            // identity. State remembered for the old rate is not reused.
            m.startMovableGroup(748304658, ((CalculatorUiState) currentState.getValue()).getSelectedCountry());
            // A new selection handler with branch 0 is created on each composition.
            CountryVatPickerKt.showCountryPicker(
                    ((CalculatorUiState) currentState.getValue()).getCountries(),
                    ((CalculatorUiState) currentState.getValue()).getSelectedCountry(),
                    new CountrySelectionHandler(viewModel, vatRates, currentState),
                    showAds, m, 72);
            m.endMovableGroup();
        } else {
            m.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
