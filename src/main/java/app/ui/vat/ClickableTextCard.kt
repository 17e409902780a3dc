/*
 * Renders one keypad key as a card with 8dp rounded corners. The whole card is clickable, and its
 * text is centred in titleLarge at medium weight.
 */
package app.ui.vat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** A key of the keypad: a card showing [text] that calls [onClick] when tapped. */
@Composable
fun ClickableTextCard(text: String, onClick: () -> Unit, modifier: Modifier, backgroundColor: Color, textColor: Color) {
    // clickable is chained after the caller's modifier, so the tappable area is whatever size that
    // modifier gives. contentColor lets the Text take textColor without its own colour argument.
    Card(
        modifier = modifier.clickable(onClick = onClick),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = backgroundColor, contentColor = textColor),
    ) {
        // Filling the card lets the text centre within the key's full size rather than its own.
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text(text, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Medium)
        }
    }
}
