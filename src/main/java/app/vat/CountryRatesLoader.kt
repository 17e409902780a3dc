package app.vat

import fpa.calc.data.VatRates

internal suspend fun CountryRatesLoader(vm: VatViewModel, language: Int) {
    // Preselects the entry with country code "gr"; null when the list lacks it.
    // A country already picked stays picked, now named in the new language.
    VatRates.INSTANCE.getCountryVatRates(language).also { vm.state.value = vm.state.value.copy(countries = it, selectedCountry = it.firstOrNull { r -> r.countryCode == (vm.state.value.selectedCountry?.countryCode ?: "gr") }) }
}
