/*
 * Restores a saved positive amount as the without-VAT amount and its text, then calls
 * refreshDisplay. The text is cut, not rounded: 12.0 shows as 12, and 20.0001 is cut to 20.000 and
 * then trimmed to 20.
 */
package app.vat

internal suspend fun LastAmountRestorer(vm: VatViewModel, amount: Float) {
    // Zero or negative amounts are ignored, leaving state unchanged and skipping recalculation.
    if (amount > 0) {
        // whole numbers without decimals, otherwise at most three decimals without trailing zeros
        vm.state.value.copy(excludedAmount = amount.toDouble(), excludedAmountText = if (amount == amount.toInt().toFloat()) amount.toInt().toString() else amount.toString().let { s -> val dot = s.indexOf('.'); (if (dot > 0 && dot < s.length - 4) s.substring(0, dot + 4) else s).replace("\\.?0+$".toRegex(), "") }).also { vm.state.value = it; vm.refreshDisplay() }
    }
}
