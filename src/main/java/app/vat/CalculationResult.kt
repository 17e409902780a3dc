package app.vat

/**
 * Represents the state of the UI components.
 */
data class CalculationResult(
    val vibrationEnabled: Boolean,
    /**
    * Current language index.
    */
    val language: Int,
    /**
    * Current discount mode.
    */
    val discountMode: DiscountType,
    /**
    * Available VAT rates.
    */
    val vatRates: List<Float>,
    /**
     * Index of the currently selected VAT rate
     */
    val selectedVatRateIndex: Int,
    /**
     * Currently selected VAT rate
     */
    val vatRate: Float,
    /**
     * Original price before discount.
     */
    val originalPriceText: String,
    val originalPrice: Double,
    /**
     * Discount percentage
     */
    val discountPercentageText: String,
    val discountPercentage: Double,
    val priceWithVatText: String,
    /**
     * Price with VAT included.
     */
    val priceWithVat: Double,
    /**
     * Discount amount.
     */
    val discountAmount: Double,
    /**
     * Price after discount (before VAT) in DISCOUNT_BEFORE_VAT mode.
     */
    val priceAfterDiscount: Double,
    /**
     * VAT amount.
     */
    val vatAmount: Double,
    /**
     * Final price (including discount and VAT).
     */
    val finalPrice: Double,
    /**
     * Final price without VAT in DISCOUNT_AFTER_VAT mode.
     */
    val netPrice: Double
) {
    /**
     * Hand-written in place of the generated toString; it prints every property in declaration
     * order but under the label "DiscountUiState", so logs show that name rather than
     * CalculationResult. A property added to the class appears here only if it is also added to
     * this string. Raw input text is printed beside its parsed number, so the two can be compared.
     */
    override fun toString(): String =
        "DiscountUiState(vibrationEnabled=" + vibrationEnabled + ", language=" + language +
            ", discountMode=" + discountMode + ", vatRates=" + vatRates +
            ", selectedVatRateIndex=" + selectedVatRateIndex + ", vatRate=" + vatRate +
            ", originalPriceText=" + originalPriceText + ", originalPrice=" + originalPrice +
            ", discountPercentageText=" + discountPercentageText + ", discountPercentage=" + discountPercentage +
            ", priceWithVatText=" + priceWithVatText + ", priceWithVat=" + priceWithVat +
            ", discountAmount=" + discountAmount + ", priceAfterDiscount=" + priceAfterDiscount +
            ", vatAmount=" + vatAmount + ", finalPrice=" + finalPrice + ", netPrice=" + netPrice + ")"
}
