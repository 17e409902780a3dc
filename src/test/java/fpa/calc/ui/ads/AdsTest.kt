/*
 * Runs the app's ads under Robolectric through the activity's adsHelper. Each test gets past the
 * splash, advances the main looper's clock with wait, and then checks the helper's state or, via
 * hasView, whether an ad view is on screen. Ad timers and callbacks that fall due within a wait
 * run before the next check.
 */
package fpa.calc.ui.ads

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAdView
import fpa.calc.AppTest
import fpa.calc.Network
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Lets [seconds] pass for the ads' timers and checks, which run on the main looper. */
fun AppTest.wait(seconds: Long) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
    // Then lets the rule settle any work that the looper's timers set off.
    rule.waitForIdle()
}

/** Whether a view of [type] is in the activity's window. */
fun AppTest.hasView(type: Class<out View>): Boolean {
    // A match counts only while shown, that is, while it and its ancestors are visible and
    // attached; its children are searched either way.
    fun find(view: View): Boolean = type.isInstance(view) && view.isShown ||
        view is ViewGroup && (0 until view.childCount).any { find(view.getChildAt(it)) }
    return find(rule.activity.window.decorView)
}

/** AdsHelper reads the wall clock for the disabled window: instrumented, it reads Robolectric's clock. */
@Config(instrumentedPackages = ["fpa.calc.ui.ads"])
class AdsTest : AppTest() {
    private val ads get() = rule.activity.adsHelper

    @Test
    fun consentAtStartAllowsAdsWhichAreThenLoaded() {
        pastSplash()
        assertTrue(ads.canShowAds.value)
        assertNotNull(ads.interstitialAd)
        assertNotNull(ads.rewardedAd)
        assertTrue(ads.isAdTimerRunning)
    }

    @Test
    fun interstitialAfter90SecondsThenEvery180AndAfterARewardAfter900() {
        pastSplash()
        // 89 s is one short of the first interstitial at 90 s; 91 s passes it.
        wait(89)
        assertEquals(0, ads.interstitialAdsShownCount)
        wait(2)
        assertEquals(1, ads.interstitialAdsShownCount)
        // The next falls at 90 + 180 = 270 s, so there is none at 269 s and the second comes by
        // 272 s.
        wait(178)
        assertEquals(1, ads.interstitialAdsShownCount)
        wait(3)
        assertEquals(2, ads.interstitialAdsShownCount)
        click("Ρυθμίσεις", "Help with Maintenance")
        // The reward resets the count to 0 and puts the next interstitial 900 s away: none at 898
        // s, one at 901 s.
        wait(898)
        assertEquals(0, ads.interstitialAdsShownCount)
        wait(3)
        assertEquals(1, ads.interstitialAdsShownCount)
    }

    @Test
    fun watchingARewardedAdDisablesAdsFor15MinutesAndThanks() {
        pastSplash()
        click("Ρυθμίσεις", "Help with Maintenance")
        // Reward callbacks are posted to the main looper, so they need looper time to run.
        wait(1)
        assertTrue(screen(), shown("Thank you for helping with app maintenance! All ads have been disabled for 15 minutes."))
        assertTrue(ads.interstitialAdsDisabled.value && ads.nativeAdsDisabled.value)
        click("OK")
        assertFalse(shown("Reward"))
        assertTrue(shown("Enable vibration"))
        assertFalse(hasView(AdView::class.java))
        // 901 s is one past the 15-minute window.
        wait(15 * 60 + 1)
        assertFalse(ads.interstitialAdsDisabled.value || ads.nativeAdsDisabled.value)
        assertTrue(hasView(AdView::class.java))
    }

    @Test
    fun bannerAndNativeAdShowWhileOnlineAndReturnWithTheNetwork() {
        pastSplash()
        assertTrue(hasView(AdView::class.java) && hasView(NativeAdView::class.java))
        Network.set(false)
        wait(10)
        assertFalse(ads.isNetworkAvailable.value)
        assertFalse(hasView(AdView::class.java) || hasView(NativeAdView::class.java))
        // Cleared while offline, so its return after reconnecting proves a fresh load.
        ads.interstitialAd = null
        Network.set(true)
        wait(10)
        assertTrue(ads.isNetworkAvailable.value)
        assertNotNull(ads.interstitialAd)
        assertTrue(hasView(AdView::class.java) && hasView(NativeAdView::class.java))
    }

    @Test
    fun withoutConsentNoAdIsLoadedOrShown() {
        pastSplash()
        // consentManager is private, hence the reflection.
        val consent = AdsHelper::class.java.getDeclaredField("consentManager").apply { isAccessible = true }.get(ads) as ConsentManager
        consent._canShowAds.value = false
        // Cleared first, so null afterwards means the load was refused.
        ads.interstitialAd = null
        ads.loadInterstitialAd()
        assertNull(ads.interstitialAd)
        var closed = false
        // Returns false with nothing shown, yet still runs the third argument, so a caller waiting
        // for the ad to close goes on.
        assertFalse(ads.showRandomRewardAd(rule.activity, {}, { closed = true }))
        assertTrue(closed)
    }
}
