package app.vat

import kotlinx.coroutines.flow.collectLatest

/**
 * Any kind other than 0, 1 or 2 loads country rates from the language flow.
 */
internal suspend fun settingsLoadAction(vm: VatViewModel, kind: Int) {
    when (kind) {
        0 -> vm.settings.vibrationEnabled.collectLatest { VibrationSettingsAction(vm, it) }
        1 -> vm.settings.language.collectLatest { LanguageSettingsAction(vm, it) }
        // Read once: the amount is saved on every key press and must not overwrite the text being typed.
        2 -> LastAmountRestorer(vm, vm.settings.lastExcludedAmount.value)
        else -> vm.settings.language.collectLatest { CountryRatesLoader(vm, it) }
    }
}
