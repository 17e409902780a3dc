/*
 * Gives every UI test the same start: a compose rule that launches MainActivity, wrapped in an
 * outer rule that runs first. The outer rule resets the shared view model factory, sets the
 * network and the welcome flag, and then runs the subclass's own setup. Tests then drive the
 * screen with click, back and pastSplash, and read it back with shown, screen and prefs.
 */
package fpa.calc

import android.content.Context
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * MainActivity started under Robolectric as a user starts it, on a phone-sized screen; before the start
 * the device is [online] or not and the welcome dialog has been [welcomeSeen] or not.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
abstract class AppTest(private val online: Boolean = true, private val welcomeSeen: Boolean = true) {
    /**
     * This is not a rule on its own; it runs inside the chain, so the activity starts only after
     * the outer setup has finished.
     */
    val rule = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            // Robolectric starts a new Application for every test, but lifecycle's view model factory
            // keeps the first one statically: forgotten here, so view models get this test's.
            ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
                .apply { isAccessible = true }.set(null, null)
            Network.set(online)
            prefs().edit().putBoolean("first_install_seen", welcomeSeen).commit()
            // The subclass setup runs last, so it can overwrite anything written just above,
            // including the welcome flag.
            beforeStart()
        }
    }).around(rule)

    /** Runs before the activity starts: settings stored by an earlier run go here. */
    open fun beforeStart() {}

    /**
     * This is the same preferences file the app keeps its settings in; tests seed it and read it
     * directly.
     */
    fun prefs() = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("vat_calculator_settings", Context.MODE_PRIVATE)

    /** Lets the splash screen pass. */
    fun pastSplash() = rule.mainClock.advanceTimeBy(2_000)

    fun click(vararg labels: String) = labels.forEach { label ->
        rule.control(label).apply { runCatching { performScrollTo() } }.performClick()
        rule.waitForIdle()
    }

    fun back() {
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        // Advances the test clock by a second so that time-driven work after the back press runs
        // before the next check.
        rule.mainClock.advanceTimeBy(1_000)
        rule.waitForIdle()
    }

    /** Every text on screen, for failure messages. */
    fun screen(): String {
        val texts = ArrayList<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            node.children.forEach(::walk)
        }
        // Walks the unmerged tree so that texts merged into a parent node still appear one by one.
        rule.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach(::walk)
        return texts.joinToString(" | ")
    }

    /**
     * Matches against the merged tree by exact text or content description; it is true when at
     * least one node shows the label.
     */
    fun shown(label: String) = rule.onAllNodes(hasText(label) or hasContentDescription(label)).fetchSemanticsNodes().isNotEmpty()
}
