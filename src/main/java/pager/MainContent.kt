/*
 * Decides what the activity shows from flags held on MainActivity. The splash screen shows until
 * its callback clears isSplashVisible, then the pager screen takes over, with the welcome and
 * thank-you dialogs layered on top. Page changes are written back to activity.currentPage, which
 * is also passed in, so the activity's value decides the page shown.
 */
package pager

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.core.content.edit
import app.pager.LambdaHolder
import app.pager.MainScreen
import app.pager.TitleScreen
import fpa.calc.MainActivity
import fpa.calc.data.StringResources

/**
 * The activity's content: the splash screen, then the pages. Until "first_install_seen" is stored the
 * welcome dialog shows over them, and after a reward the thank-you dialog.
 */
@Composable
fun MainContent(activity: MainActivity, prefs: SharedPreferences, language: Int) {
    MaterialTheme {
        Surface {
            if (activity.isSplashVisible) {
                // The holder's callback is where this code ends the splash screen.
                TitleScreen(LambdaHolder { activity.isSplashVisible = false })
            } else {
                MainScreen(activity.adsHelper, { page -> activity.currentPage = page }, activity.currentPage)
            }
            if (activity.showFirstInstallDialog) {
                // onDismissRequest does nothing, so back presses and outside taps keep the dialog
                // open. Only the confirm button closes it, and it stores the preference before
                // clearing the flag. The contact button runs inside runCatching, so a failed email
                // intent is swallowed and the dialog stays.
                AlertDialog(
                    onDismissRequest = {},
                    title = { Text(StringResources.getFirstInstallTitle(language)) },
                    text = { Text(StringResources.getFirstInstallMessage(language)) },
                    confirmButton = {
                        TextButton(onClick = {
                            prefs.edit { putBoolean("first_install_seen", true) }
                            activity.showFirstInstallDialog = false
                        }) { Text(StringResources.getFirstInstallUnderstandButtonText(language)) }
                    },
                    dismissButton = {
                        TextButton(onClick = {
                            runCatching { activity.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@apps.example"))) }
                        }) { Text(StringResources.getFirstInstallContactButtonText(language)) }
                    },
                )
            }
            // A non-null rewardDialogLanguage both shows the dialog and sets its language, which
            // can differ from the language parameter.
            activity.rewardDialogLanguage?.let { RewardDialogContent(activity, it) }
        }
    }
}

/** The thank-you dialog after a reward; closing it leaves the app where it was. */
@Composable
fun RewardDialogContent(activity: MainActivity, language: Int) {
    // Both dismissal and OK clear rewardDialogLanguage, which is what removes the dialog. The OK
    // label is the same in every language.
    AlertDialog(
        onDismissRequest = { activity.rewardDialogLanguage = null },
        title = { Text(StringResources.getRewardConfirmationTitle(language)) },
        text = { Text(StringResources.getRewardConfirmationText(language)) },
        confirmButton = { TextButton(onClick = { activity.rewardDialogLanguage = null }) { Text("OK") } },
    )
}
