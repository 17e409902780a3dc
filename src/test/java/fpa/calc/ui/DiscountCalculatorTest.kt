/*
 * Tests the discount calculator, which is reached from the calculator page, both through its
 * screen and through its view model. The screen tests type into fields found by their labels and
 * look for results ending in a euro sign. The rules tests call the view model and
 * ValueChangeHandler on the UI thread and read the state back.
 */
package fpa.calc.ui

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performTextReplacement
import app.vat.DiscountType
import app.vat.SettingsViewModel
import fpa.calc.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class DiscountCalculatorTest : AppTest() {
    private fun discountScreen() {
        pastSplash()
        click("Discount Calculator")
    }

    private fun type(field: String, text: String) {
        // Finds the field by its label text and replaces its whole content.
        rule.onAllNodes(hasText(field))[0].performTextReplacement(text)
        rule.waitForIdle()
    }

    /**
     * Every amount must appear followed by " €"; the screen dump is the failure message.
     */
    private fun results(vararg amounts: String) = assertTrue(screen(), amounts.all { shown("$it €") })

    @Test
    fun discountBeforeVat() {
        discountScreen()
        type("Original Price", "100")
        type("Discount Percentage", "10")
        // 10% off 100 is 10, leaving 90; 24% VAT on 90 is 21.60, so 111.60 in all.
        results("10.00", "90.00", "21.60", "111.60")
    }

    @Test
    fun discountAfterVat() {
        discountScreen()
        click("Discount After VAT")
        type("Price with VAT", "124")
        type("Discount Percentage", "10")
        // 10% off 124 is 12.40, leaving 111.60, which splits into 90.00 net and 21.60 VAT.
        results("12.40", "111.60", "90.00", "21.60")
    }

    @Test
    fun rateFromTheCalculatorPageIsUsedAndCanBeChangedThenClearAndBack() {
        pastSplash()
        // The 13% picked on the calculator page carries over to the discount screen.
        click("13%", "Discount Calculator")
        type("Original Price", "100")
        results("100.00", "13.00", "113.00")
        click("24%")
        results("124.00")
        click("Clear")
        assertTrue(screen(), shown("0.00 €") && !shown("124.00 €"))
        click("Back")
        assertTrue(shown("VAT Calculator") && !shown("Discount Calculation Mode"))
        click("Discount Calculator")
        back()
        assertTrue(shown("VAT Calculator") && !shown("Discount Calculation Mode"))
        assertFalse(rule.activity.isFinishing)
    }
}

class DiscountRulesTest : AppTest() {
    /**
     * The getter asks the activity's provider each time, so it returns the same view model
     * instance the screen uses.
     */
    private val vm get() = androidx.lifecycle.ViewModelProvider(rule.activity)[SettingsViewModel::class.java]

    @Test
    fun aDiscountAbove100CountsAs100AndEmptyOrBadInputAsBefore() {
        pastSplash()
        rule.runOnUiThread {
            ValueChangeHandler(vm, 2).invoke("200")
            vm.onDiscountPercentageChanged("150")
            // 150% counts as 100 for the sums while the typed text stays as typed; at 100% nothing
            // is left to pay.
            assertEquals(100.0, vm.uiState.value.discountPercentage, 0.0)
            assertEquals("150", vm.uiState.value.discountPercentageText)
            assertEquals(0.0, vm.uiState.value.finalPrice, 1e-9)
            vm.onDiscountPercentageChanged("")
            assertEquals(0.0, vm.uiState.value.discountPercentage, 0.0)
            vm.onDiscountPercentageChanged("1,5")
            // A comma is not accepted here, and the text ends up empty.
            assertEquals("", vm.uiState.value.discountPercentageText)
            ValueChangeHandler(vm, 2).invoke("abc")
            // Unparseable input under index 2 leaves the earlier 200 in place.
            assertEquals("200", vm.uiState.value.originalPriceText)
        }
    }

    @Test
    fun switchingTheModeZeroesTheOtherModesResult() {
        pastSplash()
        rule.runOnUiThread {
            ValueChangeHandler(vm, 4).invoke("124")
            ValueChangeHandler(vm, 0).invoke(DiscountType.DISCOUNT_AFTER_VAT)
            // 124 in after-VAT mode gives a net price of 100 at 24%.
            assertEquals(100.0, vm.uiState.value.netPrice, 1e-9)
            ValueChangeHandler(vm, 0).invoke(DiscountType.DISCOUNT_BEFORE_VAT)
            assertEquals(0.0, vm.uiState.value.netPrice, 0.0)
        }
    }
}
