/*
 * Adapts the view model into a callback that passes each chosen operation to chooseOperation.
 */
package fpa.calc.ui

import app.vat.VatViewModel
import fpa.calc.data.Calculator

fun OperationSelectionFunction(viewModel: VatViewModel) : (Calculator.Operation) -> Unit = {
    viewModel.chooseOperation(it)
}
