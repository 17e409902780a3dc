/*
 * Lays out the settings screen as one scrolling column of titled sections for vibration, language,
 * an optional rewards ad, country and VAT rates. Each title comes from the current state language,
 * so changing the language re-labels every section when the screen recomposes. The country list
 * and the rate editor get the same VatViewModel and the same SnapshotStateList of rate strings, so
 * they read and write one shared list.
 */
package fpa.calc.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import app.ui.vat.SettingsSection
import app.vat.CalculatorUiState
import app.vat.VatViewModel
import fpa.calc.data.StringResources
import fpa.calc.ui.ads.AdsHelper

@Composable
fun SettingsContent(
    paddingValues: PaddingValues,
    state: State<CalculatorUiState>,
    viewModel: VatViewModel,
    context: Context,
    adsHelper: AdsHelper?,
    vatRates: SnapshotStateList<String>,
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?,
) {
    // The outer scaffold padding is applied first, then the 16/8 dp inset. The scroll modifier
    // comes last, so both paddings sit outside the scrolled area. rememberScrollState keeps the
    // position across recompositions.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The trailing () calls whatever VibrationSwitchRow returns, so that result must itself be
        // a function. Every section here passes null as its third argument.
        SettingsSection(
            StringResources.getVibrationTitle(state.value.language),
            { VibrationSwitchRow(uiState = state, viewModel = viewModel)() },
            null,
        )

        SettingsSection(
            StringResources.getLanguageTitle(state.value.language),
            { LanguageSelector(uiState = state, languageActions = viewModel)() },
            null,
        )

        // The ads section appears only when an AdsHelper exists. The null check smart-casts
        // adsHelper so it can be passed as non-null.
        if (adsHelper != null) {
            SettingsSection(
                StringResources.getAdsTitle(state.value.language),
                { RewardAdSection(context = context, adsHelper = adsHelper, uiState = state) },
                null,
            )
        }

        // This title is picked inline rather than through StringResources: Greek text for GREEK
        // and "Country" for any other language.
        SettingsSection(
            if (state.value.language == StringResources.GREEK) "Χώρα" else "Country",
            {
                // The returned object is invoked directly with the current composer and 0 as the
                // flags argument, so it runs inside this composition.
                SettingsListContent(
                    adsHelper,
                    state,
                    viewModel,
                    vatRates,
                ).invoke(currentComposer, 0)
            },
            null,
        )

        SettingsSection(
            StringResources.getVatRatesTitle(state.value.language),
            {
                // Edits made here go into the same vatRates list that SettingsListContent received
                // above.
                VatRateEditor(
                    vatRates = vatRates,
                    state = state,
                    focusManager = focusManager,
                    keyboardController = keyboardController,
                    viewModel = viewModel,
                )
            },
            null,
        )
    }
}
