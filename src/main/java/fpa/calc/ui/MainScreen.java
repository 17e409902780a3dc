/*
 * Top-level screen composable that reads the view model's UI state, remembers a list of VAT rates,
 * and lays out a scaffold with a top bar and settings content. A remembered PagerEffect runs
 * whenever the state's VAT rate list changes, and a second effect restarts whenever the selected
 * country changes. The content lambda passes state, context, focus and keyboard handles, the ads
 * helper and the remembered list down to SettingsContent. On exit it registers a ScreenWrapper so
 * Compose can rerun the whole function with the same arguments.
 */
package fpa.calc.ui;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import fpa.calc.ui.ads.AdsHelper;

import java.util.List;

import app.pager.PageScrollAction;

import app.vat.CalculatorUiState;
import app.vat.VatViewModel;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.layout.PaddingValues;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** The primary UI composable that hosts the necessary compositions.  */
public abstract class MainScreen {

    public static final void MainScreenContent(VatViewModel viewModel, PageScrollAction action, AdsHelper adsHelper, boolean showAds, Composer composer, int changed) {
        // Opens the restart group that endRestartGroup closes; everything in between recomposes as
        // one unit.
        Composer restartComposer = composer.startRestartGroup(-1237681804);
        if ((changed & 112) == 0) {
            restartComposer.changedInstance(action);
        }
        restartComposer.startDefaults();
        if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
            restartComposer.skipToGroupEnd();
        }
        restartComposer.endDefaults();
        // Turns the view model's UI state into Compose State, so each new value invalidates this
        // group.
        State uiState = SnapshotStateKt.collectAsState(viewModel.getUiState(), null, restartComposer, 8, 1);
        Context context = restartComposer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        restartComposer.startReplaceGroup(825676599);
        Object v = restartComposer.rememberedValue();
        Composer.Companion companion = Composer.Companion;
        // The list is created only while the slot is empty, so it starts empty on first
        // composition and the same instance survives later recompositions.
        if (v == companion.getEmpty()) {
            v = SnapshotStateKt.mutableStateListOf();
            restartComposer.updateRememberedValue(v);
        }
        SnapshotStateList vatRates = (SnapshotStateList) v;
        restartComposer.endReplaceGroup();
        FocusManager focusManager = restartComposer.consume(CompositionLocalsKt.getLocalFocusManager());
        SoftwareKeyboardController softwareKeyboardController = restartComposer.consume(CompositionLocalsKt.getLocalSoftwareKeyboardController());
        List pendingUpdates = ((CalculatorUiState) uiState.getValue()).getVatRates();
        restartComposer.startReplaceGroup(825685965);
        // The effect is rebuilt when uiState reports a change or on first composition; otherwise
        // the remembered instance is reused.
        boolean ok = restartComposer.changed(uiState);
        Object v2 = restartComposer.rememberedValue();
        if (ok || v2 == companion.getEmpty()) {
            v2 = new PagerEffect(vatRates, uiState, null, 0);
            restartComposer.updateRememberedValue(v2);
        }
        Function2 effect = (Function2) v2;
        restartComposer.endReplaceGroup();
        // Keyed on the state's VAT rate list, so the effect is cancelled and relaunched whenever
        // that list stops being equal to the previous one.
        EffectsKt.LaunchedEffect(pendingUpdates, effect, restartComposer, 72);
        // Keyed on the selected country, so this effect restarts on each country change.
        EffectsKt.LaunchedEffect(((CalculatorUiState) uiState.getValue()).getSelectedCountry(), new NoOpCoroutine(2, null), restartComposer, 72);
        // Top bar built from uiState and action, remembered under its own fixed key.
        ComposableLambda topBar = ComposableLambdaKt.rememberComposableLambda(1581610032, true, new TopBarLambda(1, uiState, action), restartComposer, 54);
        // Captures the state, context, helper, list and handles consumed above; SettingsContent
        // receives them each time the scaffold composes its content with padding.
        ComposableLambda content = ComposableLambdaKt.rememberComposableLambda(-1847436795, true, (Function3<PaddingValues, Composer, Integer, Unit>) (padding, c, ch) -> {
            SettingsContentKt.SettingsContent(padding, uiState, viewModel, context, adsHelper, vatRates, focusManager, softwareKeyboardController, c, 0);
            return Unit.INSTANCE;
        }, restartComposer, 54);
        // Only topBar and content are supplied; every other slot keeps its default.
        JavaComposablesKt.JavaScaffold((Function2) topBar, (Function3) content, restartComposer, 0);
        // May return null; a restart lambda is registered only when a scope is returned.
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ScreenWrapper(viewModel, action, adsHelper, showAds, changed));
        }
    }

}
