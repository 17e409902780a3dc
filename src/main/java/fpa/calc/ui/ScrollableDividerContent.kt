/*
 * Lays out a scrolling page of four sections (basic usage, advanced features, privacy and about)
 * separated by dividers, inside the padding that the caller's PaddingValues supplies. isCompact is
 * forwarded to every section, and adsHelper only to the privacy one.
 */
package fpa.calc.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import fpa.calc.ui.ads.AdsHelper

class ScrollableDividerContent(
    private val adsHelper: AdsHelper,
    private val isCompact: Boolean
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(
        paddingValues: PaddingValues
    ) {
        // The padding modifiers come before verticalScroll, so the insets and the 16dp margin stay
        // fixed while only the inner content scrolls. rememberScrollState keeps the scroll
        // position across recompositions.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top
        ) {
            basicUsageSection(isCompact)
            HorizontalDivider(
                modifier = Modifier.padding(vertical = 16.dp)
            )
            advancedFeaturesSection(isCompact)
            HorizontalDivider(
                modifier = Modifier.padding(vertical = 16.dp)
            )
            privacySection(adsHelper, isCompact)
            HorizontalDivider(
                modifier = Modifier.padding(vertical = 16.dp)
            )
            aboutSection(isCompact)
            // The trailing 16dp spacer sits inside the scroll, adding room after the about section
            // at the end.
            Spacer(Modifier.height(16.dp))
        }
    }
}
