/*
 * Checks the help page: its texts in both languages, the privacy options button and its consent
 * form, and the rating dialog that opens the store page. The consent manager is read out of the
 * activity's ads helper by reflection, so a test can hide the privacy button directly.
 */
package fpa.calc.ui

import android.app.AlertDialog
import android.content.Intent
import fpa.calc.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

class HelpPageTest : AppTest() {
    private fun helpPage() {
        pastSplash()
        click("Βοήθεια")
    }

    @Test
    fun helpTextsInEnglishAndGreekUnderABarThatLeadsBack() {
        helpPage()
        // Matches by substring, so a label that is only part of a longer line still counts.
        assertTrue(screen(), listOf("Help", "Basic Usage", "Advanced Features", "Regulations & Privacy", "About the App", "Version: 7.0", "Rate this app").all { label ->
            rule.onAllNodes(androidx.compose.ui.test.hasText(label, substring = true)).fetchSemanticsNodes().isNotEmpty()
        })
        // Goes to settings, switches to Greek, and returns to help to see its texts change.
        click("Επιστροφή", "Ρυθμίσεις", "Ελληνικά", "Επιστροφή", "Βοήθεια")
        assertTrue(screen(), shown("Βασική Χρήση") && shown("Κανονισμοί & Απόρρητο") && shown("Αξιολογήστε την εφαρμογή"))
        click("Επιστροφή")
        assertEquals(1, rule.activity.currentPage)
    }

    @Test
    fun privacyOptionsOpenTheConsentFormWhileRequiredOnly() {
        helpPage()
        click("Privacy Options")
        assertEquals("Privacy options", shadowOf(ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).title)
        ShadowAlertDialog.getLatestAlertDialog().dismiss()
        // Setting the flag to false hides the button once the screen recomposes, which waitForIdle
        // lets happen.
        consentManager()._shouldShowPrivacyOptionsButton.value = false
        rule.waitForIdle()
        assertFalse(shown("Privacy Options"))
    }

    @Test
    fun rateTheAppOpensTheStorePageAndLaterCloses() {
        helpPage()
        click("Rate this app")
        assertTrue(shown("Do you like this app? Please take a moment to rate it!"))
        click("Later")
        assertFalse(shown("Do you like this app? Please take a moment to rate it!"))
        click("Rate this app", "Rate")
        // The press must start a view intent for the app's store page and close the dialog.
        val intent = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://play.google.com/store/apps/details?id=fpa.calc", intent.dataString)
        assertFalse(shown("Do you like this app? Please take a moment to rate it!"))
    }

    private fun consentManager(): fpa.calc.ui.ads.ConsentManager =
        fpa.calc.ui.ads.AdsHelper::class.java.getDeclaredField("consentManager").apply { isAccessible = true }.get(rule.activity.adsHelper) as fpa.calc.ui.ads.ConsentManager
}
