/*
 * Wraps a settings group in a full-width card with 6dp vertical spacing. A bold titleMedium
 * heading sits above the caller's content.
 */
package app.ui.vat

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** A titled card on the settings page. */
@Composable
fun SettingsSection(title: String, content: @Composable () -> Unit, modifier: Modifier?) {
    // A null modifier falls back to a bare Modifier, and fillMaxWidth and the padding are always
    // chained after the caller's modifier.
    Card(modifier = (modifier ?: Modifier).fillMaxWidth().padding(vertical = 6.dp)) {
        Column(Modifier.padding(16.dp)) {
            Text(title, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold, modifier = Modifier.padding(bottom = 8.dp))
            content()
        }
    }
}
