/*
 * Shows one of two screens, chosen by branch: 0 shows the ad banner, and any other value shows the
 * title screen.
 */
package fpa.calc.ui

import androidx.compose.runtime.Composable
import app.pager.LambdaHolder
import app.pager.TitleScreen
import fpa.calc.ui.ads.AdsHelper

/**
 * Re-runs the screen composable for [obj], chosen by [branch].
 */
class DialogContentLambda(val obj: Any?, val changedFlags: Int, val branch: Int)
{
    @Composable
    operator fun invoke()
    {
        // obj must match the chosen branch, or its cast throws ClassCastException.
        when(branch)
        {
            0 -> PromoScreens.AdBanner(obj as AdsHelper)
            else -> TitleScreen(obj as LambdaHolder)
        }
    }

}
