/*
 * A self-reposting Runnable chosen by mode. Mode 0 polls every 60 seconds and calls
 * areInterstitialAdsDisabled or areNativeAdsDisabled only while the matching flag is true. Any
 * other mode polls connectivity every 10 seconds on networkCheckHandler, publishes changes to
 * _isNetworkAvailable and reacts to transitions between online and offline.
 */
package ads.support

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import fpa.calc.ui.ads.AdsHelper

class NetworkStatusChecker(
    val helper: AdsHelper,
    val mode: Int,
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                if (helper._interstitialAdsDisabled.value) {
                    helper.areInterstitialAdsDisabled()
                }
                if (helper._nativeAdsDisabled.value) {
                    helper.areNativeAdsDisabled()
                }
                // It reposts itself unconditionally, so polling stops only when the Runnable is
                // removed from adsStatusCheckHandler.
                helper.adsStatusCheckHandler.postDelayed(this, 60000L)
            }
            else -> {
                val connectivityManager =
                    helper.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = connectivityManager.activeNetwork
                // The device counts as connected only if an active network exists and its
                // capabilities report both INTERNET and VALIDATED. Null capabilities count as
                // disconnected.
                val isConnected =
                    activeNetwork != null &&
                        connectivityManager.getNetworkCapabilities(activeNetwork).let { capabilities ->
                            capabilities != null &&
                                capabilities.hasCapability(
                                    NetworkCapabilities.NET_CAPABILITY_INTERNET,
                                ) &&
                                capabilities.hasCapability(
                                    NetworkCapabilities.NET_CAPABILITY_VALIDATED,
                                )
                        }
                // When the value is unchanged, a poll does nothing except repost itself.
                if (isConnected != helper._isNetworkAvailable.value) {
                    helper._isNetworkAvailable.value = isConnected
                    // For example, going from offline to online reloads both ad types and
                    // refreshes banners. It also stops the timer, and after 5 seconds AdsTask mode
                    // 8 restarts it.
                    if (isConnected && !helper.wasNetworkAvailable) {
                        helper.loadInterstitialAd()
                        helper.loadRewardedAd()
                        helper.notifyBannerAdsNetworkAvailable()
                        helper.stopAdTimer()
                        helper.adTimerHandler.postDelayed(AdsTask(helper, 8), 5000L)
                    } else if (!isConnected && helper.wasNetworkAvailable) {
                        helper.stopAdTimer()
                        helper.notifyBannerAdsNetworkAvailable()
                    }
                    // The state is recorded only after handling, so the next transition compares
                    // against it.
                    helper.wasNetworkAvailable = isConnected
                }
                // It reposts regardless of the result, so it must be started once and removed to
                // stop.
                helper.networkCheckHandler.postDelayed(this, 10000L)
            }
        }
    }
}
