/*
 * Replaces the view model's state with a copy carrying the vibration setting.
 */
package app.vat

internal fun VibrationSettingsAction(vm: VatViewModel, enabled: Boolean) {
    vm.state.value = vm.state.value.copy(vibrationEnabled = enabled)
}
