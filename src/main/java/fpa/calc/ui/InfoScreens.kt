/*
 * Composable functions build a bilingual info screen from fixed text sections. InfoScreen reads
 * the language from VatViewModel's uiState and passes an isGreek flag into a Scaffold's top bar
 * and content. Each section picks Greek or English text by its isGreek flag and lays out a bold
 * 18sp heading above 16sp body text in a Column with 8dp vertical padding. aboutSection keeps a
 * remembered boolean: its button sets the boolean to true, and the dialog's dismiss request sets
 * it back to false. privacySection shows its button only while the helper's
 * shouldShowPrivacyOptionsButton flow holds true.
 */
package fpa.calc.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewmodel.compose.viewModel
import app.pager.PageScrollAction
import app.vat.VatViewModel
import fpa.calc.BuildConfig
import fpa.calc.data.StringResources
import fpa.calc.ui.ads.AdsHelper

/**
 * Οθόνη Info / Σχετικά με την Εφαρμογή
 */
@Composable
fun InfoScreen(swipeToSettings: PageScrollAction, adsHelper: AdsHelper, isGreek: Boolean) {
    // viewModel() returns the instance scoped to the current ViewModelStoreOwner, so this screen
    // reads the same state as other composables that request it under that owner.
    val viewModel: VatViewModel = viewModel()
    // collectAsState recomposes the screen on every new uiState emission, so a language change
    // made elsewhere re-renders the texts here.
    val uiState by viewModel.uiState.collectAsState()
    // The flag comes from the view model's language, and the top bar and content below receive
    // this local value, not the parameter of the same name.
    val isGreek = uiState.language == StringResources.GREEK

    // The content lambda receives the Scaffold's inner padding and hands it on, so the content is
    // laid out clear of the top bar.
    Scaffold(
        topBar = { TopBarContent(isGreek, swipeToSettings).invoke(currentComposer, 0) },
        content = { padding ->
            ScrollableDividerContent(adsHelper, isGreek)(padding)
        }
    )
}

/**
 * Ενότητα Σχετικά με την Εφαρμογή
 */
@Composable
fun aboutSection(isGreek: Boolean) {
    val context = LocalContext.current
    // remember keeps the flag across recompositions, and it starts as false, so the dialog is
    // hidden on first display.
    val showRateDialog = remember { mutableStateOf(false) }
    Column(modifier = Modifier.padding(vertical = 8.dp)) {
        Text(
            text = if (isGreek) "Σχετικά με την Εφαρμογή" else "About the App",
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(bottom = 8.dp)
        )
        // The version is read from BuildConfig at build time and inserted into both language
        // variants.
        Text(
            text = if (isGreek)
                "Έκδοση: ${BuildConfig.VERSION_NAME}\nΑνάπτυξη: Sample Apps\nΕπικοινωνία: support@apps.example\nΕυχαριστούμε που χρησιμοποιείτε την εφαρμογή μας!"
            else
                "Version: ${BuildConfig.VERSION_NAME}\nDeveloper: Sample Apps\nContact: support@apps.example\nThank you for using our app!",
            fontSize = 16.sp,
            lineHeight = 22.sp
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The button only sets the flag, and the dialog itself is composed after the Column once
        // the flag reads true.
        OutlinedButton(
            onClick = { showRateDialog.value = true },
            modifier = Modifier.align(Alignment.CenterHorizontally)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(if (isGreek) "Αξιολογήστε την εφαρμογή" else "Rate this app")
            }
        }
    }
    // Reading showRateDialog.value here subscribes this composable to the state, so each change
    // adds or removes the dialog on the next recomposition.
    if (showRateDialog.value) {
        // onDismissRequest clears the flag on back press or on a tap outside, since
        // DialogProperties enables both, and the confirm and dismiss slots receive the same state
        // object.
        AlertDialog(
            onDismissRequest = { showRateDialog.value = false },
            confirmButton = { RateButton(context, showRateDialog, isGreek).invoke(currentComposer, 0) },
            dismissButton = { TopBarContent(showRateDialog, isGreek).invoke(currentComposer, 0) },
            title = { HelpDialogText(isGreek, 1).invoke(currentComposer, 0) },
            text = { HelpDialogText(isGreek, 2).invoke(currentComposer, 0) },
            properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = true)
        )
    }
}

/**
 * Ενότητα Προχωρημένες Λειτουργίες
 */
@Composable
fun advancedFeaturesSection(isGreek: Boolean) {
    Column(modifier = Modifier.padding(vertical = 8.dp)) {
        Text(
            text = if (isGreek) "Προχωρημένες Λειτουργίες" else "Advanced Features",
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(bottom = 8.dp)
        )
        // All four bullets sit in one Text separated by newline characters, so the 22sp lineHeight
        // sets the spacing between them.
        Text(
            text = if (isGreek)
                "• Επιλογή χώρας: Αυτόματη ενημέρωση των συντελεστών ΦΠΑ.\n• Προσαρμοσμένοι συντελεστές: Ρυθμίστε τους συντελεστές ΦΠΑ στις Ρυθμίσεις.\n• Αφαίρεση ΦΠΑ: Υπολογίστε το ποσό χωρίς ΦΠΑ από το τελικό ποσό.\n• Εξαίρεση δαπανών: Εξαιρέστε ένα ποσό από τον υπολογισμό ΦΠΑ."
            else
                "• Country selection: Automatically update VAT rates.\n• Custom rates: Set your own VAT rates in Settings.\n• VAT exclusion: Calculate the amount without VAT from the final amount.\n• Exclude expenses: Exclude an amount from VAT calculation.",
            fontSize = 16.sp,
            lineHeight = 22.sp
        )
    }
}

/**
 * Ενότητα Βασική Χρήση
 */
@Composable
fun basicUsageSection(isGreek: Boolean) {
    Column(modifier = Modifier.padding(vertical = 8.dp)) {
        Text(
            text = if (isGreek) "Βασική Χρήση" else "Basic Usage",
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(bottom = 8.dp)
        )
        // The numbered steps are also one Text joined by newline characters, with the escaped
        // quotes printed literally around the button name.
        Text(
            text = if (isGreek)
                "1. Επιλέξτε τον συντελεστή ΦΠΑ που θέλετε να χρησιμοποιήσετε.\n2. Εισάγετε το ποσό και πατήστε \"Υπολογισμός\".\n3. Σύρετε αριστερά-δεξιά για εναλλαγή μεταξύ οθονών."
            else
                "1. Select the VAT rate you want to use.\n2. Enter the amount and press \"Calculate\".\n3. Swipe left-right to switch between screens.",
            fontSize = 16.sp,
            lineHeight = 22.sp
        )
    }
}

/**
 * Ενότητα Κανονισμοί & Απόρρητο
 */
@Composable
fun privacySection(adsHelper: AdsHelper, isGreek: Boolean) {
    // The delegate reads the flow's current value as state, so each emission recomposes this
    // section and shows or hides the button below.
    val canRequestAds by adsHelper.shouldShowPrivacyOptionsButton.collectAsState()
    val context = LocalContext.current
    Column(modifier = Modifier.padding(vertical = 8.dp)) {
        Text(
            text = if (isGreek) "Κανονισμοί & Απόρρητο" else "Regulations & Privacy",
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(bottom = 8.dp)
        )
        Text(
            text = if (isGreek)
                "Η εφαρμογή συμμορφώνεται με τους κανονισμούς GDPR και CCPA για την προστασία των προσωπικών δεδομένων."
            else
                "This app complies with GDPR and CCPA regulations for the protection of personal data.",
            fontSize = 16.sp,
            lineHeight = 22.sp
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = if (isGreek)
                "Οι διαφημίσεις παρέχονται από την Google AdMob και χρησιμοποιούν cookies για την προβολή σχετικών διαφημίσεων."
            else
                "Ads are provided by Google AdMob and use cookies to display relevant ads.",
            fontSize = 16.sp,
            lineHeight = 22.sp
        )
        Spacer(modifier = Modifier.height(16.dp))
        // When the flag is false, no button is composed, but the headings and both paragraphs
        // still appear.
        if (canRequestAds) {
            // The click handler is built from the context, the helper and the constant 0, and it
            // is recreated on each recomposition while the button is shown.
            OutlinedButton(
                onClick = AdsActions(context, adsHelper, 0),
                modifier = Modifier.align(Alignment.CenterHorizontally)
            ) {
                ButtonLabel(isGreek, 2).run { invoke() }
            }
        }
    }
}
