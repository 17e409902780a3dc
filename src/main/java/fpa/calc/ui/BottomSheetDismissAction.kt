/*
 * Callback built with a kind code. Code 1 runs calculate, while code 0 and every other code clear
 * the entry. Each branch hides the sheet only after the view-model call returns.
 */
package fpa.calc.ui

import androidx.compose.runtime.MutableState
import app.vat.VatViewModel

// Runs the calculator action selected by kind and hides the bottom sheet.
class BottomSheetDismissAction(private val controller: VatViewModel, private val showBottomSheet: MutableState<Boolean>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // Example: kind 2 falls to else and behaves exactly like kind 0.
        when (kind) {
            0 -> {
                controller.clearEntry()
                showBottomSheet.value = false
            }
            1 -> {
                controller.calculate()
                showBottomSheet.value = false
            }
            else -> {
                controller.clearEntry()
                showBottomSheet.value = false
            }
        }
    }
}
