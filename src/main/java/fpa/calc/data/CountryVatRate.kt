/*
 * Holds one country's name, code, standard VAT rate and reduced rates, which default to empty.
 */
package fpa.calc.data

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class CountryVatRate(
    val countryName: String,
    val countryCode: String,
    val standardRate: Double,
    val reducedRates: List<Double> = emptyList()
)
