/*
 * Runs the app once as a command instead of a test. main hands the Start class to JUnit, and the
 * single test launches MainActivity with the network chosen by a system property. It presses the
 * requested labels in order, prints the screen's texts and, where drawing is possible, writes a
 * PNG screenshot. The exit code is 0 only when the run succeeded.
 */
package fpa.calc

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.config.ConfigurationRegistry
import java.io.File
import kotlin.system.exitProcess

/**
 * The start command, not a test: starts MainActivity under Robolectric, presses the on-screen labels
 * (texts or content descriptions; "label=text" types into a field) given in -Dclicks=A,B,... in order, prints every text, <field content>
 * and [content description] on screen and saves a
 * screenshot to -Dshot=FILE where Robolectric draws for real (NATIVE graphics, Linux x86_64).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class Start {
    val rule = createAndroidComposeRule<MainActivity>()

    /** The device is online unless -Doffline=true. */
    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(Network.rule(!java.lang.Boolean.getBoolean("offline"))).around(rule)

    @Test
    fun start() {
        rule.mainClock.advanceTimeBy(2_000) // past the splash screen
        // Labels are split on commas and trimmed, and empty entries are skipped, so an unset
        // property presses nothing.
        for (label in System.getProperty("clicks", "").split(',').map { it.trim() }.filter { it.isNotEmpty() }) {
            println("click: $label")
            // A label is a text or a content description; the control it names is scrolled into view
            // (where it sits in a scrolling list) and pressed. "label=text" types text into that field.
            val field = label.indexOf('=') > 0 // "=" alone is the calculator's key
            // A field is found by the visible text before the "="; a plain label goes through the
            // same control lookup the tests use.
            val node = if (field) rule.onAllNodes(hasText(label.substringBefore('=')))[0] else rule.control(label)
            runCatching { node.performScrollTo() }
            // For example, "Original Price=100" replaces the content of the field showing Original
            // Price with 100.
            if (field) node.performTextReplacement(label.substringAfter('=')) else node.performClick()
            rule.waitForIdle()
        }
        val texts = ArrayList<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            // Field contents go in angle brackets and content descriptions in square brackets, so
            // the printout tells them apart from plain texts.
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { texts += "<${it.text}>" }
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { texts += "[$it]" }
            node.children.forEach(::walk)
        }
        rule.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach(::walk)
        println("SCREEN: " + texts.joinToString(" | "))
        // Outside NATIVE graphics nothing is really drawn, so the run ends after the text dump.
        if (ConfigurationRegistry.get(GraphicsMode.Mode::class.java) != GraphicsMode.Mode.NATIVE) {
            return println("SCREENSHOT: none (Robolectric draws only in NATIVE graphics, which this machine lacks)")
        }
        val bitmap = rule.runOnUiThread {
            val view = rule.activity.window.decorView
            // Draws the whole window decor, on the UI thread, into an ARGB bitmap of the same
            // size.
            Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        }
        val shot = File(System.getProperty("shot", "target/screenshots/start.png")).absoluteFile
        // Creates any missing folders, so the default path works even when they don't exist yet.
        shot.parentFile.mkdirs()
        shot.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("SCREENSHOT: $shot (${bitmap.width}x${bitmap.height})")
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(Start::class.java)
            // runClasses prints nothing itself, so each failure's trace is printed here before the
            // exit code reports the outcome.
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
