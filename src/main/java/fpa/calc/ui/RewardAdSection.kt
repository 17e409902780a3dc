/*
 * Shows a prompt and a full-width button for watching a reward ad. The prompt text is looked up
 * from the current language in uiState. A click is forwarded to an AdsActions built from the
 * context and adsHelper. The button's inner content is produced by WatchAdButtonContent from the
 * same uiState.
 */
package fpa.calc.ui

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.vat.CalculatorUiState
import fpa.calc.data.StringResources
import fpa.calc.ui.ads.AdsHelper

@Composable
fun RewardAdSection(adsHelper: AdsHelper, uiState: State<CalculatorUiState>, context: Context) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // Subscribes to the reward button state; the value itself is not used here
        adsHelper.rewardButtonEnabled.collectAsState()
        
        // Reading uiState.value here recomposes the text when the language changes.
        Text(
            text = StringResources.getWatchAdForRewardText(uiState.value.language),
            modifier = Modifier.padding(bottom = 8.dp),
            color = Color(0xFF555555),
            fontSize = 16.sp
        )
        
        // A new AdsActions is built on each recomposition, with 1 passed as its third argument.
        val adsActions = AdsActions(context, adsHelper, 1)
        
        // enabled is fixed to true, so clicks go through whatever value rewardButtonEnabled holds.
        Button(
            onClick = adsActions::invoke,
            modifier = Modifier.fillMaxWidth(),
            enabled = true,
            colors = ButtonDefaults.buttonColors(
                containerColor = Color(0xFF2C6BED)
            )
        ) {
            // WatchAdButtonContent returns a function object that is called with the button
            // content's RowScope as its receiver.
            WatchAdButtonContent(uiState)(this)
        }
    }
}
