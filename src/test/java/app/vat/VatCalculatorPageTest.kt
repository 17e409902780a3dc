/*
 * Drives the calculator page through the real activity and checks the three amounts it shows, at
 * the default 24% rate, along with what it stores in preferences. Each test first lets the splash
 * pass and then presses keys by their labels. The second class seeds a stored amount before the
 * activity starts, to check that the amount is restored and that typing over it stores the new
 * one.
 */
package app.vat

import fpa.calc.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class VatCalculatorPageTest : AppTest() {
    /**
     * Passes only when all three formatted amounts are on screen together; the screen dump becomes
     * the failure message.
     */
    private fun amounts(excluded: String, vat: String, included: String) =
        assertTrue(screen(), shown(excluded) && shown(vat) && shown(included))

    @Test
    fun amountWithoutVatGivesVatAndAmountWithVat() {
        pastSplash()
        click("1", "0", "0")
        amounts("100.00", "24.00", "124.00")
    }

    @Test
    fun amountWithVatGivesAmountWithoutVatAndVat() {
        pastSplash()
        click("With\nVAT", "1", "2", "4")
        amounts("100.00", "24.00", "124.00")
    }

    @Test
    fun vatAmountGivesBothAmounts() {
        pastSplash()
        click("VAT 24%", "2", "4")
        amounts("100.00", "24.00", "124.00")
    }

    @Test
    fun keypadEditsTheActiveField() {
        pastSplash()
        // Trace: 12.5 is typed, the delete drops the 5, then 5 and 0 give 12.50; 24% of that is
        // 3.00, so 15.50 with VAT.
        click("1", "2", ".", "5", "⌫", "5", "0")
        amounts("12.50", "3.00", "15.50")
        click("AC")
        amounts("0.00", "0.00", "0.00")
    }

    @Test
    fun calculatorModeWritesTheResultBackAndCancelLeavesIt() {
        pastSplash()
        click("1", "2", "+", "3")
        assertTrue(shown("Calculator") && shown("3"))
        click("=")
        amounts("15.00", "3.60", "18.60")
        click("×", "2", "Cancel")
        amounts("15.00", "3.60", "18.60")
    }

    @Test
    fun choosingARateRecomputesAndIsRemembered() {
        pastSplash()
        click("1", "0", "0", "20%")
        amounts("100.00", "20.00", "120.00")
        // The 20% button is stored as index 2; 1 is only the fallback used when the key is absent.
        assertEquals(2, prefs().getInt("last_active_rate", 1))
    }
}

class LastAmountRestoredTest : AppTest() {
    override fun beforeStart() {
        prefs().edit().putFloat("last_excluded_amount", 42.5f).commit()
    }

    @Test
    fun theLastAmountTypedIsStoredAndShownOnTheNextStart() {
        pastSplash()
        assertTrue(screen(), shown("42.50") && shown("10.20") && shown("52.70"))
        // The asserted 41 follows from a restored field text of 42.5: three deletes leave 4, and
        // the 1 makes it 41.
        click("⌫", "⌫", "⌫", "1")
        assertEquals(41f, prefs().getFloat("last_excluded_amount", 0f))
    }
}
