/*
 * Hosts the three pages in a HorizontalPager. Their navigation callbacks are PageScrollAction
 * instances that animate the same pagerState inside pagerScope. The view model's uiState is
 * collected once here: the calculator page gets it as State, and the help page gets only whether
 * the language is Greek. Any page index other than 0 and 1 shows the help page.
 */
package app.pager

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.vat.VatViewModel
import fpa.calc.data.StringResources
import fpa.calc.ui.InfoScreen
import fpa.calc.ui.MainScreen
import fpa.calc.ui.VatScreenContent
import fpa.calc.ui.ads.AdsHelper
import kotlinx.coroutines.CoroutineScope

/**
 * The three pages: 0 Settings, 1 Calculator, 2 Help. The header icons and the back arrows scroll
 * between them, and the calculator's offer icon opens the discount calculator ([showSettings]).
 * On screens 600dp wide or more the calculator mode opens in a bottom sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PagerScaffoldContent(
    pagerState: PagerState,
    showSettings: MutableState<Boolean>,
    adsDisabled: Boolean,
    adsHelper: AdsHelper,
    vatViewModel: VatViewModel,
    pagerScope: CoroutineScope,
    paddingValues: PaddingValues,
) {
    val uiState = vatViewModel.uiState.collectAsState()
    // Remembered so the sheet flag survives recomposition. It starts closed and is handed to the
    // calculator page as MutableState.
    val showBottomSheet = remember { mutableStateOf(false) }
    // Keyed on calculatorMode, so it runs only when the mode changes and copies the new mode into
    // the flag. Turning the mode on opens the sheet, and turning it off closes it.
    LaunchedEffect(uiState.value.calculatorMode) { showBottomSheet.value = uiState.value.calculatorMode }
    // The scaffold's paddingValues pad the pager itself, so every page gets the same insets.
    HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize().padding(paddingValues)) { page ->
        when (page) {
            // MainScreenContent takes the current composer and 0 as its last arguments. Its action
            // scrolls to the calculator.
            0 -> MainScreen.MainScreenContent(vatViewModel, PageScrollAction(pagerScope, pagerState, 1), adsHelper, !adsDisabled, currentComposer, 0)
            // maxWidth from BoxWithConstraints serves both as availableWidth and for the 600dp
            // test. For example, a 720dp page gets the expanded layout and a 360dp page the
            // compact one.
            1 -> BoxWithConstraints {
                // Close scrolls back to settings and help scrolls to page 2. The settings click
                // only sets showSettings and does not move the pager.
                VatScreenContent(
                    adsHelper = adsHelper,
                    strings = StringResources(uiState.value.language),
                    uiState = uiState,
                    calculatorActions = vatViewModel,
                    showAdBanner = !adsDisabled,
                    showBottomSheet = showBottomSheet,
                    sheetState = rememberModalBottomSheetState(),
                    configuration = LocalConfiguration.current,
                    onSettingsClick = { showSettings.value = true },
                    onHelpClick = PageScrollAction(pagerScope, pagerState, 2),
                    onCloseClick = PageScrollAction(pagerScope, pagerState, 0),
                    expandedLayout = maxWidth >= 600.dp,
                    scrollState = rememberScrollState(),
                    availableWidth = maxWidth,
                )
            }
            else -> InfoScreen(PageScrollAction(pagerScope, pagerState, 1), adsHelper, uiState.value.language == StringResources.GREEK)
        }
    }
}
