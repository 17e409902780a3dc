package fpa.calc.ui

import androidx.compose.runtime.Composable

// Re-invokes VatRatesCard with its captured arguments on recomposition.
class VatRatesContent(private val rateId: Int, private val vatRates: List<*>, private val controller: ValueChangeHandler, private val changedFlags: Int) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // vatRates holds the rates as floats; the compiler keeps the recomposition flags.
        @Suppress("UNCHECKED_CAST")
        VatRatesCard(rateId, vatRates as List<Float>, controller)
    }
}
