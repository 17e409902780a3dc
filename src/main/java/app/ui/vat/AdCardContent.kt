/*
 * Embeds a native ad in a Compose column as a full-width Android view 100 dp high. The view comes
 * from a NativeAdViewFactory that is given the shared ad state.
 */
package app.ui.vat

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.ads.nativead.NativeAd

@Composable
fun ColumnScope.AdCardContent(adState: MutableState<NativeAd?>) {
    AndroidView(
        modifier = Modifier
            .fillMaxWidth()
            .height(100.dp),
        factory = remember {
            NativeAdViewFactory(
                state = adState,
            )
        },
    )
}
