package app.vat

import fpa.calc.data.CountryVatRate
import kotlinx.coroutines.delay

internal suspend fun VatRateSaver(vm: VatViewModel, country: CountryVatRate) {
    // An empty list is seeded with eight copies; every slot starts at the standard rate, so none keeps the last country's.
    val rates = vm.state.value.vatRates.toMutableList(); if (rates.isEmpty()) rates.addAll(List(8) { country.standardRate.toFloat() }); rates.fill(country.standardRate.toFloat())
    // Reduced rates that do not fit are dropped; eight slots take at most seven.
    country.reducedRates.forEachIndexed { i, r -> if (i + 1 < rates.size) rates[i + 1] = r.toFloat() }
    vm.settings.saveAllVatRates(rates)
    vm.state.value.copy(vatRates = rates, selectedVatRateIndex = 1, selectedVatRate = country.standardRate.toFloat(), selectedCountry = country, refreshTrigger = System.currentTimeMillis()).also { vm.state.value = it; vm.settings.setLastActiveRate(1); vm.refreshDisplay(); delay(50L); vm.state.tryEmit(vm.state.value) }
}
