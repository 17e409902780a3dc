/*
 * Exercises the VAT view model directly under Robolectric, with no screen. Keys are fed in as
 * one-character codes, and the resulting UI state and stored settings are read back. Each test
 * checks the field texts and the parsed amounts together, along with the calculator's pending
 * operation, the rate lists and the country data.
 */
package app.vat

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import fpa.calc.data.Calculator.Operation
import fpa.calc.data.CountryVatRate
import fpa.calc.data.VatRates
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VatViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val vm = VatViewModel(context as android.app.Application)
    private val state get() = vm.uiState.value

    /**
     * Maps one character to one key: '.' is the decimal point, '<' is delete, '+' and '/' are
     * operations and '=' gives the result. Every other character must be a digit, because
     * digitToInt throws on anything else.
     */
    private fun type(keys: String) = keys.forEach { key ->
        when (key) {
            '.' -> vm.appendDecimal()
            '<' -> vm.deleteDigit()
            '+' -> vm.chooseOperation(Operation.ADD)
            '/' -> vm.chooseOperation(Operation.DIVIDE)
            '=' -> vm.calculate()
            else -> vm.inputDigit(key.digitToInt())
        }
    }

    @Test
    fun aZeroAfterTheDecimalPointIsKept() {
        type("2.05")
        assertEquals("2.05", state.excludedAmountText)
        assertEquals(2.05, state.excludedAmount, 1e-9)
    }

    @Test
    fun digitCapsPerField() {
        // Fourteen digits are typed but the amount without VAT stops at 13 characters; in the
        // with-VAT mode the field stops at nine digits.
        type("12345678901234")
        assertEquals(13, state.excludedAmountText.length)
        vm.setCalculationMode(RateMode.INCLUDED)
        type("1234567890")
        assertEquals("123456789", state.includedAmountText)
    }

    @Test
    fun deleteComesDownToZeroAndStays() {
        type("5<")
        assertEquals("0", state.excludedAmountText)
        type("<")
        assertEquals("0", state.excludedAmountText)
        assertEquals(0.0, state.includedAmount, 0.0)
    }

    @Test
    fun clearEmptiesTheActiveFieldPerMode() {
        type("100")
        vm.clearAll()
        assertEquals(listOf("0", "0.00", "0.00"), listOf(state.excludedAmountText, state.includedAmountText, state.vatAmountText))
        assertEquals(0f, vm.settings.lastExcludedAmount.value)
        vm.setCalculationMode(RateMode.INCLUDED)
        type("124")
        vm.clearAll()
        // In the with-VAT mode, clearing leaves that field empty rather than "0", and the other
        // two fields fall back to formatted zeros.
        assertEquals(listOf("0.00", "", "0.00"), listOf(state.excludedAmountText, state.includedAmountText, state.vatAmountText))
    }

    @Test
    fun theExcludedAmountKeepsThreeDecimals() {
        vm.applyExcludedText("1.23456")
        // The fourth decimal is cut off, not rounded: 1.23456 gives 1.234, not 1.235.
        assertEquals("1.234", state.excludedAmountText)
        vm.applyExcludedText("12.")
        // A trailing decimal point still parses, giving 12.0.
        assertEquals(12.0, state.excludedAmount, 0.0)
    }

    @Test
    fun aSecondOperatorWorksOutThePendingOperation() {
        // 12+3 is worked out to 15 when the second + is pressed, then 15+4 gives 19, and 19 at 24%
        // gives 23.56 with VAT.
        type("12+3+4=")
        assertEquals("19", state.excludedAmountText)
        assertEquals(23.56, state.includedAmount, 1e-9)
    }

    @Test
    fun aDigitDeletedFromTheFirstOperandCountsInTheResult() {
        type("12+<<+5=")
        // The expected 6 is 1 + 5, so the two deletes leave the first operand at 1.
        assertEquals("6", state.excludedAmountText)
    }

    @Test
    fun aCalculatedAmountWithVatOfAThousandTakesFurtherDigits() {
        vm.setCalculationMode(RateMode.INCLUDED)
        type("1000+1=5")
        // After = writes 1001 back, the digit 5 lands after two decimal places, giving 1001.005.
        assertEquals(1001.005, state.includedAmount, 1e-9)
    }

    @Test
    fun aDecimalPointOnTheClearedCalculatorStartsAnOperand() {
        type("12+")
        vm.clearAll()
        type(".5")
        // With no operand started, a leading point gets a zero in front: ".5" shows as 0.5.
        assertEquals("0.5", state.calculatorDisplay)
    }

    @Test
    fun divisionByZeroShowsErrorAndStaysInCalculatorMode() {
        type("5/0=")
        assertEquals("Error", state.calculatorDisplay)
        assertTrue(state.calculatorMode)
        // The failed division writes nothing back, so the amount stays at the 5 typed first.
        assertEquals(5.0, state.excludedAmount, 0.0)
    }

    @Test
    fun amountsAreFormattedWithGroupingAndTwoDecimals() {
        assertEquals("1,234.50", VatViewModel.formatAmount(1234.5))
        assertEquals("0.00", VatViewModel.formatAmount(0.0))
        // 0.125 comes out as 0.12, not 0.13.
        assertEquals("0.12", VatViewModel.formatAmount(0.125))
    }

    @Test
    fun editedRatesKeepEightAndTheRestStay() {
        vm.updateVatRates(listOf(21.0, 11.5))
        // Two new rates replace only the first two of the eight slots; the other six keep their
        // values.
        assertEquals(listOf(21f, 11.5f, 18f, 16f, 13f, 9f, 6f, 4f), vm.settings.getAllVatRates())
        vm.updateVatRates(List(9) { it + 1.0 })
        // Nine rates are cut to eight, and the selected rate becomes the first of them.
        assertEquals(List(8) { it + 1f }, state.vatRates)
        assertEquals(1f, state.selectedVatRate)
    }

    @Test
    fun aCountryFillsTheRatesAndReducedRatesThatDoNotFitAreDropped() {
        runBlocking { vm.selectCountry(CountryVatRate("Nowhere", "xx", 30.0, List(9) { it + 1.0 })) }
        // Slot one takes the 30% standard rate and the next seven take the first reduced rates, so
        // 8 and 9 are dropped. The selected index counts from 1, so an index of 1 means the
        // standard rate.
        assertEquals(listOf(30f, 1f, 2f, 3f, 4f, 5f, 6f, 7f), vm.settings.getAllVatRates())
        assertEquals(1, state.selectedVatRateIndex)
        assertEquals(30f, state.selectedVatRate)
        runBlocking { vm.selectCountry(CountryVatRate("Somewhere", "yy", 19.0, listOf(7.0))) }
        // With a single reduced rate, the six slots left over are filled with the standard 19%.
        assertEquals(listOf(19f, 7f, 19f, 19f, 19f, 19f, 19f, 19f), state.vatRates)
    }

    @Test
    fun countryNamesFollowTheLanguage() {
        assertEquals("Ελλάδα", VatRates.INSTANCE.getCountryVatRates(1)[0].countryName)
        // Language 1 gives Greek country names; 0 and 2 both give English.
        assertEquals("Greece", VatRates.INSTANCE.getCountryVatRates(0)[0].countryName)
        assertEquals("Greece", VatRates.INSTANCE.getCountryVatRates(2)[0].countryName)
    }
}
