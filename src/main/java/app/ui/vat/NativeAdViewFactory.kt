/*
 * Builds a NativeAdView from the Android context it is handed. The view shows the ad's headline in
 * a centred TextView, reading the shared ad state when the view is built.
 */
package app.ui.vat

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import androidx.compose.runtime.MutableState
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/** Builds the view of the loaded native ad: its headline inside the SDK's NativeAdView. */
class NativeAdViewFactory(private val state: MutableState<NativeAd?>) : (Context) -> NativeAdView {
    override fun invoke(context: Context): NativeAdView {
        val adView = NativeAdView(context)
        val headline = TextView(context).apply {
            gravity = Gravity.CENTER
            text = state.value?.headline
        }
        adView.addView(headline)
        adView.setHeadlineView(headline)
        // Without a loaded ad, the view still gets an empty headline and no ad is attached. The
        // headline view is registered before setNativeAd is called.
        state.value?.let { adView.setNativeAd(it) }
        return adView
    }
}
