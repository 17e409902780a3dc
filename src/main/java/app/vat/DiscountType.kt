package app.vat

/** Whether the discount comes off the price before VAT is added or off the price with VAT. */
enum class DiscountType { DISCOUNT_BEFORE_VAT, DISCOUNT_AFTER_VAT }
