package app.vat

/**
 * Which VAT field the keypad edits: the amount without VAT, the amount with VAT or the VAT amount. The
 * view model reads the ordinal, so the order is fixed.
 */
enum class RateMode { EXCLUDED, INCLUDED, VAT }
