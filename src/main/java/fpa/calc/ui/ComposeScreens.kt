/*
 * Composable building blocks for a settings screen with optional ads and a discount/VAT
 * calculator. AdScaffoldScreen collects the view model's state, builds localized strings from its
 * language, and runs SettingsUpdateEffect with the passed value and index. It then lays out a
 * Scaffold whose top bar and body come from builder functions, with the body given the ad flags,
 * banner height and network status. The other composables wrap content builders or a rate list in
 * full-width Cards, passing strings and change callbacks through.
 */
package fpa.calc.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.vat.vatRateList
import app.vat.CalculationResult
import app.vat.DiscountType
import app.vat.SettingsViewModel
import fpa.calc.data.StringResources
import fpa.calc.ui.ads.AdsHelper

@Composable
fun AdScaffoldScreen(viewModel: SettingsViewModel, onNavigateBack: Function0<Unit>, value: Float, index: Int, helper: AdsHelper?, adsRemoved: Boolean) {
    val uiState = viewModel.uiState.collectAsState()
    val strings = StringResources(uiState.value.language)

    // The effect is keyed on value and index, so it restarts only when one of them changes, not on
    // every recomposition.
    LaunchedEffect(value, index) {
        SettingsUpdateEffect(viewModel, value, index, null).invokeSuspend(Unit)
    }
    val config = LocalConfiguration.current
    // Bottom padding from the navigation bar insets, handed to SettingsScreen along with the
    // Scaffold's own inner padding.
    val bottomInset = WindowInsets.Companion.navigationBars.asPaddingValues().calculateBottomPadding()
    // Smaller banner height on short screens
    val adSizeHeight = (if (config.screenHeightDp.dp < 750.dp) 50 else 60).dp
    // When helper is null, no network flow is collected and the screen is treated as offline.
    val isOnline = if (helper != null) helper.isNetworkAvailable.collectAsState().value else false

    // Ads depend only on a helper being present and not removed; online status is passed to
    // SettingsScreen separately.
    val showAds = helper != null && !adsRemoved

    Scaffold(
        topBar = {
            SettingsTopBar(strings, onNavigateBack, viewModel).invoke(currentComposer, 0)
        }
    ) { innerPadding ->
        SettingsScreen(showAds, bottomInset, strings, viewModel, adSizeHeight, uiState, isOnline, helper)(innerPadding)
    }
}

@Composable
fun buildTwoActionCardAlt(
    discountAmount: String,
    finalPrice: String,
    onDiscountAmountChange: ValueChangeHandler,
    onFinalPriceChange: ValueChangeHandler,
    strings: StringResources
) {
    val focusManager = LocalFocusManager.current
    Card(
        modifier = Modifier.fillMaxWidth()
    ) {
        // DiscountInputCard returns content that runs in the Card's column scope (this), and
        // receives the focus manager along with both values and their change handlers.
        DiscountInputCard(strings, discountAmount, onDiscountAmountChange, finalPrice, onFinalPriceChange,focusManager)(this)
    }
}
@Composable
fun SelectedModeCard(
    selectedMode: DiscountType,
    onDiscountTypeSelected: Function1<DiscountType, Unit>,
    strings: StringResources) {
    Card(
        modifier = Modifier.fillMaxWidth()
    ) {
        DiscountTypeCard(strings,selectedMode, onDiscountTypeSelected)
    }
}

@Composable
fun buildTwoActionCard(
    netPrice: String,
    vatAmount: String,
    onNetPriceChange: ValueChangeHandler,
    onVatAmountChange: ValueChangeHandler,
    strings: StringResources,
) {
    val focusManager = LocalFocusManager.current
    Card(
        modifier = Modifier.fillMaxWidth()
    ) {
        InputFieldsContent(strings,netPrice, onNetPriceChange, vatAmount, onVatAmountChange, focusManager)(this)
    }
}

@Composable
fun LabelValueRow(label: String, value: String, bold: Boolean = false) {
    // SpaceBetween pushes the label to the start and the value to the end; bold styles both texts
    // the same way.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = label,
            style = if (bold) MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Bold) else MaterialTheme.typography.bodyLarge
        )
        Text(
            text = value,
            style = if (bold) MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Bold) else MaterialTheme.typography.bodyLarge
        )
    }
}

@Composable
fun UiStateCard(uiState: CalculationResult, viewModel: SettingsViewModel,strings: StringResources) {
    // The uiState parameter is a CalculationResult, distinct from the view model state collected
    // here, and both are passed to CalculationResultsCard.
    val state = viewModel.uiState.collectAsState().value
    Card(
        modifier = Modifier.fillMaxWidth()
    ) {
        CalculationResultsCard(strings, uiState, viewModel, state)
    }
}

@Composable
fun VatRatesCard(selectedIndex: Int, vatRates: List<Float>, onRateSelected: (Int) -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth()
    ) {
        // selectedIndex is an index into vatRates, and onRateSelected receives an index rather
        // than a rate.
        vatRateList(vatRates, selectedIndex, onRateSelected, Modifier.padding(16.dp))
    }
}
