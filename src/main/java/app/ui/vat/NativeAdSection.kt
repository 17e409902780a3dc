/*
 * Builds a native ad slot from three remembered states: the ad, a loading flag and a fallback
 * flag. The network and ads-disabled flags come from AdsHelper's state flows. A load effect keyed
 * on those two flags fills the remembered states. Each recomposition then shows the ad card, a
 * placeholder card, or nothing.
 */
package app.ui.vat

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.unit.dp
import com.google.android.gms.ads.nativead.NativeAd
import fpa.calc.ui.ads.AdsHelper

/**
 * Shows a native ad card when available, or a placeholder card while loading.
 */
@Composable
fun showNativeAdCard(
    adsHelper: AdsHelper,
    modifier: Modifier,
) {
    val context = LocalContext.current
    val nativeAdState = remember { mutableStateOf<NativeAd?>(null) }
    val isLoading = remember { mutableStateOf(true) }
    val showFallback = remember { mutableStateOf(false) }
    // Using collectAsState turns the helper's flows into Compose state, so any change recomposes
    // this slot and can restart the effect.
    val networkAvailable = adsHelper.isNetworkAvailable.collectAsState()
    val adsDisabled = adsHelper.nativeAdsDisabled.collectAsState()
    // Re-runs whenever network availability or the disabled flag changes, starting a new load or
    // switching to the fallback.
    LaunchedEffect(networkAvailable.value, adsDisabled.value) {
        NativeAdLoadEffect(
            context,
            networkAvailable,
            adsDisabled,
            nativeAdState,
            isLoading,
            showFallback,
        ).invoke()
    }

    when {
        // The ad card appears only when online, ads are enabled, no fallback is set and an ad is
        // present.
        networkAvailable.value && !adsDisabled.value && !showFallback.value && nativeAdState.value != null -> {
            Card(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(
                    containerColor = Color(0xFFF8F9FA),
                ),
                elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
            ) {
                AdCardContent(nativeAdState)
            }
        }
        // Placeholder case. At first, isLoading is true and the ad is null, so this branch
        // applies. After a failure or an offline skip, isLoading is false and showFallback is
        // true, so the else branch shows nothing.
        isLoading.value && !adsDisabled.value -> {
            Card(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(
                    containerColor = Color(0xFFF0F0F0),
                ),
            ) {
                WatchAdCardContent()
            }
        }
        else -> Unit
    }
}
