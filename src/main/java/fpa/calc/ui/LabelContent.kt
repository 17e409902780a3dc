/*
 * Returns a composable lambda for a discount calculator label. strings and kind are captured when
 * it is built, and kind 3 shows the same discount percentage label as kind 1.
 */
package fpa.calc.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import fpa.calc.data.StringResources

/**
 * A label of the discount calculator: 0 price with VAT, 1 and 3 discount percentage, 2 original price,
 * any other the screen's title.
 */
fun LabelContent(strings: StringResources, kind: Int): @Composable () -> Unit = {
    Text(
        when (kind) {
            0 -> strings.getPriceWithVat()
            1, 3 -> strings.getDiscountPercentage()
            2 -> strings.getOriginalPrice()
            else -> strings.discountCalculator
        }
    )
}
