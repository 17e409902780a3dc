/*
 * Builds click handlers as lambdas that act later, at tap time, on the captured activity, context,
 * dialog flags or helper.
 */
package fpa.calc.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import fpa.calc.ui.ads.AdsHelper

object ClickAction {
    fun AdsHelper.showInterstitialAd(activity: Activity): () -> Unit = {
        if (!activity.isFinishing) {
            // isFinishing is checked when the tap happens, so a tap on a closing activity shows no
            // interstitial. The completion callback passed here is empty.
            this.showInterstitialAd(activity) { }
        }
    }

    /**
     * Swaps dialogs by closing the confirm dialog and opening the store options.
     */
    fun showRateDialog(
        showRateConfirmDialog: MutableState<Boolean>,
        showStoreOptionsDialog: MutableState<Boolean>
    ): () -> Unit = {
        showRateConfirmDialog.value = false
        showStoreOptionsDialog.value = true
    }

    // Opens the Play Store listing, falling back to the web page when the store app is missing.
    fun onRateHandler(context: Context, showStoreOptionsDialog: MutableState<Boolean>): () -> Unit = {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("market://details?id=fpa.calc")
        intent.setPackage("com.android.vending")
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            // If no app handles this web intent either, startActivity throws and the dialog flag
            // below is not cleared.
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=fpa.calc")
                )
            )
        }
        showStoreOptionsDialog.value = false
    }
}
