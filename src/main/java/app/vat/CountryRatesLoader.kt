package app.vat

import fpa.calc.data.VatRates

internal suspend fun CountryRatesLoader(vm: VatViewModel, id: Int) {
    // Preselects the entry with country code "gr"; null when the list lacks it.
    VatRates.getCountryVatRates(id).also { vm.state.value = vm.state.value.copy(availableCountryRates = it, selectedCountryRate = it.firstOrNull { r -> r.countryCode == "gr" }) }
}
