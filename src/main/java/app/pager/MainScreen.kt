/*
 * Shows the app's main screen as either a three-page pager or a settings screen, switched by the
 * showSettings flag. That flag is handed to PagerScaffoldContent and to the settings close action,
 * and both branches get the same adsDisabled value read from adsHelper. Page moves flow both ways:
 * changes of the pager's current page go out through PagerEffect with onPageChanged, and a new
 * page argument scrolls the pager.
 */
package app.pager

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import fpa.calc.ui.ads.AdsHelper
import app.vat.SettingsViewModel
import app.vat.VatViewModel
import fpa.calc.ui.AdScaffoldScreen
import fpa.calc.ui.PagerEffect
import fpa.calc.ui.SettingsClickAction

@Composable
fun MainScreen(adsHelper: AdsHelper, onPageChanged: (Int) -> Unit, page: Int) {
	val vatViewModel: VatViewModel = viewModel()
	val adsDisabled by adsHelper.interstitialAdsDisabled.collectAsState()
	// Pages are numbered 0 to 2, so starting at 1 opens on the middle page.
	val pagerState = rememberPagerState(
		initialPage = 1,
		pageCount = { 3 }
	)
	val pagerScope = rememberCoroutineScope()
	val context = LocalContext.current

	val state = vatViewModel.uiState.collectAsState()
	val showSettings = remember { mutableStateOf(false) }

	// Keyed on currentPage, so this restarts each time the current page changes and cancels any
	// run still going.
	LaunchedEffect(pagerState.currentPage) {
		PagerEffect(onPageChanged, pagerState, null, 1).invokeSuspend(Unit)
	}
	// The page asked for from outside (MainActivity's back handling), reached by scrolling.
	LaunchedEffect(page) {
		// The check skips the scroll when the pager is already there, e.g. page 1 on first launch.
		// A new page value cancels a scroll still animating.
		if (page != pagerState.currentPage) pagerState.animateScrollToPage(page)
	}

	// Bottom inset of the system navigation bar, passed to the ad overlay in the bottom bar.
	val bottomPadding = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()

	// Only one branch is composed at a time, so the pager scaffold leaves composition while
	// settings are open.
	if (showSettings.value) {
		val settingsViewModel: SettingsViewModel = viewModel()
		val vatViewModel: VatViewModel = viewModel()
		// Reading uiState here recomposes the settings screen with the latest rate and its index.
		val selectedRate = vatViewModel.uiState.collectAsState().value.selectedVatRate
		val selectedRateIndex = vatViewModel.uiState.collectAsState().value.selectedVatRateIndex
		// Rebuilt only when onPageChanged changes, not on every recomposition. It closes the screen.
		val closeSettings = remember(onPageChanged) { SettingsClickAction(showSettings, 1) }
		// System back closes the screen too.
		BackHandler(onBack = closeSettings)
		AdScaffoldScreen(settingsViewModel, closeSettings, selectedRate, selectedRateIndex, adsHelper, adsDisabled)
	} else {
		Scaffold(
			topBar = {
				PagerIndicator(pagerState)
			},
			bottomBar = {
				PagerAdOverlay(adsHelper, pagerState, bottomPadding, adsDisabled)
			}
		) { paddingValues ->
			PagerScaffoldContent(pagerState, showSettings, adsDisabled, adsHelper, vatViewModel, pagerScope, paddingValues)
		}
	}
}
