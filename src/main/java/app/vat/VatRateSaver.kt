package app.vat

import fpa.calc.data.CountryVatRate
import kotlinx.coroutines.delay

internal suspend fun VatRateSaver(vm: VatViewModel, vr: CountryVatRate) {
    // An empty list is seeded with eight copies; every slot starts at the standard rate, so none keeps the last country's.
    val rs = vm.state.value.vatRates.toMutableList(); if (rs.isEmpty()) rs.addAll(List(8) { vr.standardRate.toFloat() }); rs.fill(vr.standardRate.toFloat())
    // Reduced rates that do not fit are dropped; eight slots take at most seven.
    vr.reducedRates.forEachIndexed { i, r -> if (i + 1 < rs.size) rs[i + 1] = r.toFloat() }
    vm.settings.saveAllVatRates(rs)
    vm.state.value.copy(vatRates = rs, selectedVatRateIndex = 1, selectedVatRate = vr.standardRate.toFloat(), selectedCountry = vr, refreshTrigger = System.currentTimeMillis()).also { vm.state.value = it; vm.settings.setLastActiveRate(1); vm.refreshDisplay(); delay(50L); vm.state.tryEmit(vm.state.value) }
}
