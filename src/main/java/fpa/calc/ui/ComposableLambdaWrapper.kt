package fpa.calc.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.vat.SettingsSection
import app.vat.CalculationResult
import app.vat.DiscountType
import app.vat.SettingsViewModel
import fpa.calc.data.StringResources

// Re-invokes the composable selected by kind with its captured arguments on recomposition.
class ComposableLambdaWrapper(private val value: Any, private val secondValue: Any, private val thirdValue: Any, private val flags: Int, private val kind: Int) : @Composable () -> Unit {
    /**
     * Composes the card selected by kind with the captured arguments; the compiler keeps the
     * recomposition flags, so [flags] is not read.
     */
    @Composable
    override fun invoke() {
        when (kind) {
            // The casts must match kind, or they throw ClassCastException at recomposition.
            0 -> UiStateCard(value as CalculationResult, secondValue as SettingsViewModel, thirdValue as StringResources)
            1 -> SelectedModeCard(value as DiscountType, secondValue as ValueChangeHandler, thirdValue as StringResources)
            else -> SettingsSection(value as String, secondValue as @Composable () -> Unit, thirdValue as Modifier)
        }
    }
}
