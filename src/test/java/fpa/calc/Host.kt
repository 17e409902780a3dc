/*
 * Holds two test helpers. One sets the Robolectric network state before the activity starts; the
 * other turns a visible label into the node a user would press. Network.set writes capabilities
 * onto the shadow connectivity manager. control looks up a label and, if that node cannot be
 * clicked, moves on to the next clickable sibling.
 */
package fpa.calc

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.SemanticsNodeInteractionsProvider
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.test.core.app.ApplicationProvider
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Robolectric's device network: online means a validated internet connection, as on a phone with Wi-Fi. */
object Network {
    fun set(online: Boolean) {
        val cm = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        // Offline leaves the capabilities empty, so the active network reports neither internet
        // nor validation.
        if (online) {
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
    }

    /** Sets the network before the activity starts (outer rule around the compose rule). */
    fun rule(online: Boolean) = object : ExternalResource() {
        override fun before() = set(online)
    }
}

/**
 * The control that [label] names, as a user finds it: the first node showing it as text or content
 * description when that node can be clicked, else the next clickable node beside it (a radio button or
 * switch after its label).
 */
fun SemanticsNodeInteractionsProvider.control(label: String): SemanticsNodeInteraction {
    // Takes the first matching node; when nothing matches at all, the indexing fails the test.
    val node = onAllNodes(hasText(label) or hasContentDescription(label))[0]
    val found = node.fetchSemanticsNode()
    if (SemanticsActions.OnClick in found.config) return node
    val siblings = found.parent?.children.orEmpty()
    // Only siblings after the label count. With no parent the list is empty, indexOfFirst gives
    // -1, nothing is found, and the label's own node is returned.
    val next = siblings.drop(siblings.indexOfFirst { it.id == found.id } + 1).firstOrNull { SemanticsActions.OnClick in it.config }
        ?: return node
    // Matches by semantics id, so the interaction refers to exactly this sibling.
    return onNode(SemanticsMatcher("control of $label") { it.id == next.id })
}
