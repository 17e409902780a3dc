/*
 * Checks the settings page: the vibration switch, the language choice, the country picker and rate
 * editing. Each is verified both in stored preferences and in what the calculator page does
 * afterwards. A separate class starts offline to see the picker refuse to open.
 */
package fpa.calc.ui

import android.content.Context
import android.os.VibratorManager
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import fpa.calc.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class SettingsPageTest : AppTest() {
    private fun settingsPage() {
        pastSplash()
        click("Ρυθμίσεις")
    }

    @Test
    fun vibrationSwitchIsStoredAndFollowedByTheKeys() {
        // Fetched before the page opens, so the same vibrator's shadow can be checked after the
        // key presses.
        val vibrator = ApplicationProvider.getApplicationContext<Context>().getSystemService(VibratorManager::class.java)!!.defaultVibrator
        settingsPage()
        // One click turns vibration off, as the stored false shows; the label lookup reaches the
        // switch beside the text.
        click("Enable vibration")
        assertFalse(prefs().getBoolean("vibration_enabled", true))
        click("Επιστροφή", "5")
        assertFalse(shadowOf(vibrator).isVibrating)
        click("Ρυθμίσεις", "Enable vibration", "Επιστροφή", "5")
        assertTrue(shadowOf(vibrator).isVibrating)
    }

    @Test
    fun greekTurnsTheTextsAndCountryNamesGreek() {
        settingsPage()
        click("Ελληνικά")
        assertTrue(screen(), shown("Ρυθμίσεις") && shown("Δόνηση") && shown("Ελλάδα"))
        // Greek is stored as language 1.
        assertEquals(1, prefs().getInt("language", 0))
        click("English")
        assertTrue(shown("Settings") && shown("Greece"))
    }

    @Test
    fun pickingACountryFillsTheRatesTheCalculatorUses() {
        settingsPage()
        // "Greece" names the current country and opens the picker, where Germany is then chosen.
        click("Greece", "Germany")
        assertTrue(screen(), shown("19.0% • 7.0%") && shown("19.0") && shown("7.0") && !shown("18.0"))
        // Rate keys count from 1, so vat_rate_1 holds the standard rate.
        assertEquals(19f, prefs().getFloat("vat_rate_1", 0f))
        click("Ελληνικά")
        assertTrue(screen(), shown("Γερμανία") && !shown("Ελλάδα"))
        click("English")
        click("Επιστροφή", "1", "0", "0")
        // 100 at 19% gives 119.00.
        assertTrue(screen(), shown("VAT 19%") && shown("119.00"))
    }

    @Test
    fun editedRatesAreSavedAndUsed() {
        settingsPage()
        // The first field showing 24.0 holds the first rate.
        rule.onAllNodes(androidx.compose.ui.test.hasText("24.0"))[0].performTextReplacement("21")
        click("Apply")
        assertEquals(21f, prefs().getFloat("vat_rate_1", 0f))
        click("Επιστροφή", "1", "0", "0")
        assertTrue(screen(), shown("VAT 21%") && shown("121.00"))
    }
}

class SettingsOfflineTest : AppTest(online = false) {
    @Test
    fun theCountryPickerAsksForAConnectionWhileOffline() {
        pastSplash()
        click("Ρυθμίσεις", "Greece")
        assertTrue(shown("Country selection requires internet connection. Please connect and try again."))
        assertFalse(shown("Germany"))
        // The message goes away by itself within four seconds of clock time.
        rule.mainClock.advanceTimeBy(4_000)
        assertFalse(shown("Country selection requires internet connection. Please connect and try again."))
    }
}
