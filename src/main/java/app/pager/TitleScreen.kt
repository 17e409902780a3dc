/*
 * Fills the screen with a centered title and a smaller subtitle, and runs titleEffect with the
 * given holder when the screen enters composition.
 */
package app.pager

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun TitleScreen(holder: LambdaHolder) {
	// Keyed on Unit, so this runs once per entry into composition rather than on each
	// recomposition, and is cancelled if the screen leaves.
	LaunchedEffect(Unit) { titleEffect(holder) }
	Box(
		modifier = Modifier.fillMaxSize(),
		contentAlignment = Alignment.Center
	) {
		Column(horizontalAlignment = Alignment.CenterHorizontally) {
			Text(text = "Vat Calculator", fontSize = 32.sp)
			Spacer(modifier = Modifier.height(16.dp))
			Text(text = "Sample Studio", fontSize = 16.sp)
		}
	}
}
