package fpa.calc.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Re-invokes VatRatesCard with its captured arguments on recomposition.
class VatRatesContent(private val rateId: Int, private val vatRates: List<*>, private val controller: ValueChangeHandler, private val changedFlags: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // vatRates is passed on as List<*> without casting. The captured flags get the lowest bit
        // forced on.
        VatRatesCard(rateId, vatRates, controller, composer, updateChangedFlags(changedFlags or 1))
    }
}
