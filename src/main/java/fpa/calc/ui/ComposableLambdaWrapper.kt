package fpa.calc.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.ui.vat.SettingsSection
import app.vat.CalculationResult
import app.vat.DiscountType
import app.vat.SettingsViewModel
import fpa.calc.data.StringResources

// Re-invokes the composable selected by kind with its captured arguments on recomposition.
class ComposableLambdaWrapper(private val value: Any, private val secondValue: Any, private val thirdValue: Any, private val flags: Int, private val kind: Int) : (Composer, Int) -> Unit {
    /**
     * The incoming changed value is ignored. The flags captured at creation are reused, and "or 1"
     * sets the lowest bit so the callee recomposes rather than skips.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            // The casts must match kind, or they throw ClassCastException at recomposition.
            0 -> UiStateCard(value as CalculationResult, secondValue as SettingsViewModel, thirdValue as StringResources, composer, updateChangedFlags(flags or 1))
            1 -> SelectedModeCard(value as DiscountType, secondValue as ValueChangeHandler, thirdValue as StringResources, composer, updateChangedFlags(flags or 1))
            else -> SettingsSection(value as String, secondValue as @Composable () -> Unit, thirdValue as Modifier, composer, updateChangedFlags(flags or 1))
        }
    }
}
