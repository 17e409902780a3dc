package app.vat

import kotlinx.coroutines.flow.collectLatest

/**
 * Any ci other than 0, 1 or 2 loads country rates from the language flow.
 */
internal suspend fun settingsLoadAction(vm: VatViewModel, ci: Int) {
    when (ci) {
        0 -> vm.repository.vibrationEnabled.collectLatest { VibrationSettingsAction(vm, it) }
        1 -> vm.repository.language.collectLatest { LanguageSettingsAction(vm, it) }
        2 -> vm.repository.lastExcludedAmount.collectLatest { StandardRateUpdater(vm, it) }
        else -> vm.repository.language.collectLatest { CountryRatesLoader(vm, it) }
    }
}
