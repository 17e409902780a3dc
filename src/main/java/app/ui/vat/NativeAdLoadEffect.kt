/*
 * Starts one native ad request, or skips it when offline or when ads are disabled. In both the
 * skip and failure cases, loading is switched off and the fallback is switched on. A successful
 * load is handed to NativeAdLoadedHandler together with the same three states. Both flags are read
 * when invoke runs, not when the object is built.
 */
package app.ui.vat

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import fpa.calc.ui.NativeAdLoadedHandler

/**
 * Loads a native ad when ads are enabled and network is available.
 */
class NativeAdLoadEffect(
    private val context: Context,
    private val networkAvailable: State<Boolean>,
    private val adsDisabled: State<Boolean>,
    private val nativeAdState: MutableState<NativeAd?>,
    private val isLoading: MutableState<Boolean>,
    private val showFallback: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        // Skip path: no request is made, and the caller sees loading end with the fallback
        // enabled.
        if (!networkAvailable.value || adsDisabled.value) {
            isLoading.value = false
            showFallback.value = true
            return
        }
        // Failures clear isLoading and set showFallback, the same outcome as the skip path above.
        val adLoader = AdLoader.Builder(context, AD_UNIT_ID).forNativeAd(
            NativeAdLoadedHandler(nativeAdState, isLoading, showFallback),
        ).withAdListener(
            NativeAdFailureListener { isLoading.value = false; showFallback.value = true },
        ).withNativeAdOptions(
            NativeAdOptions.Builder()
                .setReturnUrlsForImageAssets(false)
                .build(),
        ).build()
        // The request runs asynchronously, and its results arrive through the callbacks above
        // after invoke has returned.
        adLoader.loadAd(AdRequest.Builder().build())
    }

    companion object {
        private const val AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000"
    }
}
