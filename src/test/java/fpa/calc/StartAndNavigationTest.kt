/*
 * Checks the start sequence and the moves between the three pages: settings is page 0, the
 * calculator is page 1 and help is page 2. The pages are reached through the header icons, their
 * back arrows and the system back. Two further classes start with the welcome flag unset or set,
 * to see whether the welcome dialog appears.
 */
package fpa.calc

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class StartAndNavigationTest : AppTest() {
    @Test
    fun startShowsTheSplashThenTheCalculatorPage() {
        // Before the clock moves, only the splash is on screen.
        assertTrue(shown("Vat Calculator") && shown("Sample Studio"))
        pastSplash()
        assertFalse(shown("Sample Studio"))
        assertTrue(shown("VAT Calculator") && shown("Without\nVAT") && shown("="))
        assertEquals(1, rule.activity.currentPage)
    }

    @Test
    fun headerIconsBackArrowsAndSystemBackMoveBetweenThePages() {
        pastSplash()
        click("Ρυθμίσεις")
        assertTrue(shown("Settings") && shown("Enable vibration"))
        assertEquals(0, rule.activity.currentPage)
        click("Επιστροφή")
        assertTrue(shown("="))
        assertEquals(1, rule.activity.currentPage)
        click("Βοήθεια")
        assertTrue(shown("Basic Usage"))
        assertEquals(2, rule.activity.currentPage)
        back()
        assertTrue(shown("=") && !shown("Basic Usage"))
        assertFalse(rule.activity.isFinishing)
        // A back press on the calculator page closes the activity instead of switching pages.
        back()
        assertTrue(rule.activity.isFinishing)
    }
}

class WelcomeDialogTest : AppTest(welcomeSeen = false) {
    @Test
    fun welcomeDialogShowsUntilUnderstoodAndIsThenStored() {
        pastSplash()
        assertTrue(shown("Welcome to the new version!"))
        click("I Understand")
        assertFalse(shown("Welcome to the new version!"))
        assertTrue(prefs().getBoolean("first_install_seen", false))
    }
}

class NoWelcomeDialogTest : AppTest(welcomeSeen = true) {
    @Test
    fun noWelcomeDialogOnceSeen() {
        pastSplash()
        assertFalse(shown("Welcome to the new version!"))
    }
}
