/*
 * Forwards every argument unchanged and in the same order to AdScaffoldScreen, adding no layout or
 * state of its own.
 */
package fpa.calc.ui

import androidx.compose.runtime.Composable
import fpa.calc.ui.ads.AdsHelper
import app.vat.SettingsViewModel

@Composable
fun SettingsScreenWrapper(
    viewModel: SettingsViewModel,
    onNavigateBack: () -> Unit,
    offset: Float,
    index: Int,
    adsHelper: AdsHelper?,
    isActive: Boolean,
) {
    AdScaffoldScreen(
        viewModel,
        onNavigateBack,
        offset,
        index,
        adsHelper,
        isActive,
    )
}
