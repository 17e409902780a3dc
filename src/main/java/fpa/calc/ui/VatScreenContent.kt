/*
 * Draws the VAT calculator screen as one Compose layout, stacking a fixed 48dp top bar, a
 * scrolling column of rate list, native ad, breakdown card and keypad, an optional bottom ad
 * banner, and either a promo card overlay or a modal bottom sheet. Everything is read from the
 * CalculatorUiState held in uiState, and every user action is passed straight to the VatViewModel,
 * so the screen keeps no state of its own beyond the caller-owned showBottomSheet flag. Layout
 * choices depend on availableWidth, configuration.screenWidthDp and expandedLayout, which the
 * caller supplies.
 */
package fpa.calc.ui

import android.content.res.Configuration
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.vat.CompactCard
import app.ui.vat.VatCards
import app.ui.vat.showNativeAdCard
import app.ui.vat.vatRateList
import app.vat.RateMode
import app.vat.CalculatorUiState
import app.vat.VatViewModel
import fpa.calc.data.StringResources
import fpa.calc.ui.ads.AdsHelper

// --- VatScreenContent Composable ---
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VatScreenContent(
    adsHelper: AdsHelper?,
    strings: StringResources,
    uiState: State<CalculatorUiState>,
    calculatorActions: VatViewModel,
    showAdBanner: Boolean,
    showBottomSheet: MutableState<Boolean>,
    sheetState: SheetState,
    configuration: Configuration,
    onSettingsClick: () -> Unit,
    onHelpClick: () -> Unit,
    onCloseClick: () -> Unit,
    expandedLayout: Boolean,
    scrollState: ScrollState,
    availableWidth: Dp
) {
    // Bottom padding of the navigation bar
    val navigationBottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    // Extra bottom space reserved for the ad banner, added to the scroll column's end only when an
    // AdsHelper exists, so the last keypad row can scroll clear of the banner.
    val bottomSpace = when {
        // The comparison is strict, so exactly 750dp falls through to 60dp; for example, 600dp
        // gives 50dp.
        availableWidth < 750.dp -> 50.dp
        else -> 60.dp
    }

    // Check if we have ads
    val hasAds = adsHelper != null

    // Both titles are fixed literals and do not come from StringResources, so they do not follow
    // the language setting.
    val shortVatAppName = "VAT Calc"
    val fullVatAppName = "VAT Calculator"

    // Calculate the actual app name to use
    val appNameToUse = when {
        // Uses the configuration width rather than availableWidth; a screen exactly 400dp wide
        // gets the full title, and 399dp gets the short one.
        configuration.screenWidthDp < 400 -> shortVatAppName
        else -> fullVatAppName
    }

    // The children overlap in drawing order: the top bar and the scroll column come first, then
    // the bottom banner, then the promo card or bottom sheet on top. The column's 48dp top padding
    // matches the bar height so content starts just below it.
    Box(modifier = Modifier.fillMaxSize()) {
        // Settings Row at top
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .background(MaterialTheme.colorScheme.background)
                .padding(horizontal = 8.dp)
                .align(Alignment.TopCenter)
        ) {
            // SpaceBetween pins the left button and the right-hand group to the edges and leaves
            // the title between them. The left button calls onCloseClick, and the round filled
            // button on the right calls onSettingsClick.
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Left icon (Back/Settings)
                IconButton(
                    onClick = onCloseClick,
                    modifier = Modifier.size(36.dp),
                    content = { IconLambdas.SettingsIconLambda(currentComposer, 0) }
                )

                // Center - App title
                Text(
                    text = appNameToUse,
                    color = MaterialTheme.colorScheme.primary,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleMedium
                )

                // Right side icons
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Help icon
                    IconButton(
                        onClick = onHelpClick,
                        modifier = Modifier.size(36.dp),
                        content = { IconLambdas.HelpIconLambda(currentComposer, 0) }
                    )

                    // Offer text - Show only if we have enough space
                    val showOfferText = availableWidth > 700.dp && configuration.screenWidthDp > 420
                    // Both width checks must pass; for example, availableWidth 720dp with
                    // screenWidthDp 410 hides the text, and the icon button after it stays visible
                    // either way.
                    if (showOfferText) {
                        Text(
                            text = strings.discountCalculator,
                            style = MaterialTheme.typography.bodySmall,
                            maxLines = 1,
                            modifier = Modifier.padding(end = 4.dp)
                        )
                    }

                    // Offer Icon - Always show
                    IconButton(
                        onClick = onSettingsClick,
                        modifier = Modifier
                            .background(MaterialTheme.colorScheme.primary, CircleShape)
                            .size(36.dp),
                        content = {
                            OfferIconContent(strings).invoke(currentComposer, 0)
                        }
                    )
                }
            }
        }

        // Main content column
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(start = 6.dp, end = 6.dp, top = 48.dp, bottom = 0.dp)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // VAT Rate List - Top section
            if (uiState.value.vatRates.isNotEmpty()) {
                // Skipped entirely for an empty rate list. selectedVatRateIndex is passed
                // unchanged, and a tap is routed to onVatRateSelected on the view model.
                vatRateList(
                    vatRates = uiState.value.vatRates,
                    selectedIndex = uiState.value.selectedVatRateIndex,
                    onVatRateSelected = calculatorActions::onVatRateSelected,
                    modifier = Modifier.padding(vertical = 2.dp)
                )
            }

            // Native ad section, shown when ads are available
            Spacer(Modifier.height(2.dp))

            // The native ad card and the bottom banner both depend only on a non-null AdsHelper;
            // showAdBanner affects the banner alone.
            if (adsHelper != null) {
                showNativeAdCard(
                    adsHelper,
                    modifier = Modifier.padding(vertical = 2.dp)
                )
            }

            // Read once so that the breakdown card highlights the active mode. Each row tap calls
            // setCalculationMode with EXCLUDED, INCLUDED or VAT, and the next state read shows the
            // change.
            val vatCalculatorMode = uiState.value.calculationMode

            // VAT Breakdown Card
            VatCards.breakdownColumn(
                excludedVat = uiState.value.excludedAmount,
                includedVat = uiState.value.includedAmount,
                vatAmount = uiState.value.vatAmount,
                vatRate = uiState.value.selectedVatRate,
                vatMode = vatCalculatorMode,
                onExcludedVatSelected = { calculatorActions.setCalculationMode(RateMode.EXCLUDED) },
                onIncludedVatSelected = { calculatorActions.setCalculationMode(RateMode.INCLUDED) },
                onVatAmountSelected = { calculatorActions.setCalculationMode(RateMode.VAT) },
                language = uiState.value.language,
                null
            )

            // Small spacer before the numeric keypad
            Spacer(Modifier.height(2.dp)) // Minimal spacing

            // Numeric Keypad
            CompactCard(
                onDigitPress = calculatorActions::inputDigit,
                onDecimalPoint = calculatorActions::appendDecimal,
                onClear = calculatorActions::clearAll,
                onDelete = calculatorActions::deleteDigit,
                onOperation = calculatorActions::chooseOperation,
                onEquals = calculatorActions::calculate,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 2.dp, end = 2.dp, top = 2.dp, bottom = 16.dp),
                language = uiState.value.language,
                false
            )

            // Bottom spacer, taller when the ad banner is present
            if (hasAds) {
                // If ads are present, add extra padding at the end
                Spacer(Modifier.height(16.dp + (bottomSpace + navigationBottom)))
            } else {
                // If no ads, just use navigation bottom padding
                Spacer(Modifier.height(16.dp + navigationBottom))
            }
        }

        // Ad Banner at bottom
        if (adsHelper != null) {
            // The aligned Box is added whenever an AdsHelper exists. Because the scroll column's
            // extra bottom space depends on hasAds and not on showAdBanner, that space stays
            // reserved even while the banner is hidden.
            Box(modifier = Modifier.align(Alignment.BottomCenter)) {
                // For example, with bottomSpace 50dp and a 24dp navigation bar, the column ends
                // with a 90dp spacer when ads exist and a 40dp spacer when they do not.
                if (showAdBanner) {
                    PromoScreens.AdBanner(adsHelper)
                }
            }
        }

        // Promo Card Overlay
        if (uiState.value.calculatorMode && !expandedLayout) {
            // Drawn only in the non-expanded layout while calculatorMode is true. It floats over
            // the scroll content at 90% width, 100dp below the top edge, and does not scroll with
            // it.
            Card(
                modifier = Modifier
                    .fillMaxWidth(0.9f)
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .align(Alignment.TopCenter)
                    .offset(y = 100.dp),
                shape = RoundedCornerShape(16.dp),
                colors = CardDefaults.cardColors(
                    containerColor = PromoScreens.white
                ),
                elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
                border = BorderStroke(1.dp, PromoScreens.borderColor)
            ) {
                // CalculatorCardContent returns a content function, which is invoked here with the
                // Card's column scope as its receiver.
                CalculatorCardContent(uiState = uiState, controller = calculatorActions)(this)
            }
        }

        // Bottom Sheet for expanded layout only
        if (showBottomSheet.value && expandedLayout) {
            // Only shown in the expanded layout, so the promo card and this sheet never appear
            // together. Visibility is driven by the caller's showBottomSheet state, which is also
            // handed to the dismiss action and the sheet content.
            ModalBottomSheet(
                onDismissRequest = SheetDismissAction(
                    showBottomSheet = showBottomSheet,
                    uiState = uiState,
                    viewModel = calculatorActions
                ),
                sheetState = sheetState,
                containerColor = PromoScreens.bannerBackground,
                contentColor = PromoScreens.darkText,
                dragHandle = { IconLambdas.DragHandleLambda(currentComposer, 0) }
            ) {
                // As with the card, the returned content function is invoked with the sheet's
                // column scope. It shares the same showBottomSheet state object, uiState and view
                // model as the dismiss action.
                CalculatorBottomSheetContent(
                    operationState = showBottomSheet,
                    calculatorState = uiState,
                    actions = calculatorActions
                )(this)
            }
        }
    }
}
