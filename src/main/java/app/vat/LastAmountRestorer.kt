package app.vat

internal suspend fun StandardRateUpdater(vm: VatViewModel, r: Float) {
    // Zero or negative rates are ignored, leaving state unchanged and skipping recalculation.
    if (r > 0) {
        // whole numbers without decimals, otherwise at most three decimals without trailing zeros
        vm.state.value.copy(excludedAmount = r.toDouble(), excludedAmountText = if (r == r.toInt().toFloat()) r.toInt().toString() else r.toString().let { s -> val dot = s.indexOf('.'); (if (dot > 0 && dot < s.length - 4) s.substring(0, dot + 4) else s).replace("\\.?0+$".toRegex(), "") }).also { vm.state.value = it; vm.refreshDisplay() }
    }
}
