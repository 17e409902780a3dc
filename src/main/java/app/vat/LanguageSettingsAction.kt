/*
 * Replaces the view model's state with a copy carrying the new language.
 */
package app.vat

internal fun LanguageSettingsAction(vm: VatViewModel, language: Int) {
    vm.state.value = vm.state.value.copy(language = language)
}
