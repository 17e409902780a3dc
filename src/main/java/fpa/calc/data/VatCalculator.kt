/*
 * VAT arithmetic on doubles. The add functions work from a net price and the extract functions
 * from a gross price, and each second function builds on the first.
 */
package fpa.calc.data

/**
 * VAT formulas. Rates are percentages as written, so 24 means 24 %: 100 without VAT gives VAT 24 and
 * 124 with VAT, and 124 with VAT gives back 100 and 24.
 */
object VatCalculator {
    fun calculateVatAmount(priceExcludingVat: Double, rate: Float): Double = priceExcludingVat * rate / 100.0

    fun calculatePriceIncludingVat(priceExcludingVat: Double, rate: Float): Double =
        priceExcludingVat + calculateVatAmount(priceExcludingVat, rate)

    /**
     * Divides by 100 + rate, so a rate of 0 returns the price unchanged.
     */
    fun extractPriceExcludingVat(priceIncludingVat: Double, rate: Float): Double = priceIncludingVat * 100.0 / (100.0 + rate)

    fun extractVatAmount(priceIncludingVat: Double, rate: Float): Double =
        priceIncludingVat - extractPriceExcludingVat(priceIncludingVat, rate)
}
