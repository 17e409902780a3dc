/*
 * Builds the settings screen as a scrolling column of cards over an optional bottom banner. Every
 * displayed value is read from the CalculationResult state. Each edit is routed through a
 * ValueChangeHandler that pairs the SettingsViewModel with a fixed index: 0 for the mode card, 1
 * for the VAT rate card, and 2 to 5 for the price and discount fields. The current discount mode
 * decides which pair of input fields is drawn. The column's bottom spacing is sized to the banner,
 * so the last card can scroll clear of it.
 */
package fpa.calc.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import fpa.calc.data.StringResources
import fpa.calc.ui.ads.AdsHelper
import app.vat.DiscountType
import app.vat.CalculationResult
import app.vat.SettingsViewModel

/**
 * adsHelper must be non-null whenever showBanner and showAds are both true, because the banner
 * branch dereferences it with !!.
 */
class SettingsScreen(
    val showBanner: Boolean,
    val bottomSpacing: Dp,
    val strings: StringResources,
    val actions: SettingsViewModel,
    val bannerHeight: Dp,
    val uiState: State<CalculationResult>,
    val showAds: Boolean,
    val adsHelper: AdsHelper?,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(paddingValues: PaddingValues) {

    // A Box lets the banner sit on top of the column at the bottom edge instead of taking space in
    // the scrolling content.
    Box(modifier = Modifier.fillMaxSize()) {
        // Only the top inset comes from paddingValues; the bottom padding is 0 because the
        // trailing spacer supplies the bottom gap.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = 16.dp,
                    top = paddingValues.calculateTopPadding(),
                    end = 16.dp,
                    bottom = 0.dp
                )
                .verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // βασικά κουτιά ορισμών
            SelectedModeCard(
                uiState.value.discountMode,
                ValueChangeHandler(actions,0),
                strings
            )
            VatRatesCard(uiState.value.selectedVatRateIndex, uiState.value.vatRates, ValueChangeHandler(actions,1))
            Divider()
            // Each mode wires its own pair of handler indices: 2 and 3 before VAT, 4 and 5 after
            // VAT.
            when (uiState.value.discountMode) {
                DiscountType.DISCOUNT_BEFORE_VAT -> {
                    // Receives the pre-VAT original price text together with the discount
                    // percentage text.
                    buildTwoActionCardAlt(
                        uiState.value.originalPriceText,
                        uiState.value.discountPercentageText,
                        ValueChangeHandler(actions,2),
                        ValueChangeHandler(actions,3),
                        strings
                    )
                }

                DiscountType.DISCOUNT_AFTER_VAT -> {
                    // Receives the price-including-VAT text instead, while sharing the same
                    // discount percentage text as the other mode.
                    buildTwoActionCard(
                        uiState.value.priceWithVatText,
                        uiState.value.discountPercentageText,
                        ValueChangeHandler(actions,4),
                        ValueChangeHandler(actions,5),
                        strings
                    )
                }
            }
            Divider()
            UiStateCard(uiState.value, actions, strings)
            Spacer(modifier = Modifier.weight(1f))
            // With bannerHeight 50.dp and bottomSpacing 16.dp this reserves 66.dp, so the last
            // card can scroll above the banner; without the banner only 16.dp is reserved.
            Spacer(modifier = Modifier.height(if (showBanner) bannerHeight + bottomSpacing else bottomSpacing))
        }
        if (showBanner) {
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = bottomSpacing)
            ) {
                // When showBanner is true but showAds is false, the padded box is still laid out
                // but stays empty.
                if (showAds) {
                    PromoScreens.AdBanner(adsHelper!!)
                }
            }
        }
    }
}
}
