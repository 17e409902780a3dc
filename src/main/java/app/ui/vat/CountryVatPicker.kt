/*
 * Draws a card showing the selected country's VAT rate, and a country dropdown that opens from
 * that card when the picker is expandable. Taps on the card go to ExpandToggleAction, which
 * receives the expandable flag, the expanded state and the no-connection flag. The card, the tap
 * action, the dismiss action and the menu all share one remembered expanded state. A no-connection
 * banner sits over the card while its flag is set, and a timer effect watches that flag.
 * flagResourceFor maps a country code to a flag drawable.
 */
package app.ui.vat

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties
import fpa.calc.R
import fpa.calc.data.CountryVatRate
import fpa.calc.ui.CountrySelectionHandler
import fpa.calc.ui.SettingsClickAction

/**
 * Renders the collapsed VAT summary card plus the expanded country list.
 */
@Composable
fun showCountryPicker(
    countries: List<CountryVatRate>,
    rate: CountryVatRate?,
    selectionHandler: CountrySelectionHandler,
    expandable: Boolean,
) {
    val expandedState = remember { mutableStateOf(false) }
    val showNoConnectionMessageState = remember { mutableStateOf(false) }
    // Step counter for the no-connection message. It starts at 1 and is handed to
    // noConnectionMessage.
    val messageStep = remember { mutableStateOf(1) }
    // Keyed on the flag's value, so the timer restarts on every flip, whether true to false or
    // false to true, and the old run is cancelled.
    LaunchedEffect(showNoConnectionMessageState.value) {
        showNoConnectionTimer(showNoConnectionMessageState)
    }
    // The list is re-sorted only when the countries key changes by equality. Otherwise the cached,
    // name-ordered copy is reused.
    val countryList = remember(countries) { countries.sortedBy { it.countryName } }

    Box(modifier = Modifier.fillMaxWidth()) {
        OutlinedCard(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    onClick = remember(expandable) {
                        // Rebuilt when expandable changes, so the action always carries the
                        // current flag. The two states it holds are remembered and stay the same
                        // objects.
                        ExpandToggleAction(expandable, expandedState, showNoConnectionMessageState)
                    },
                ),
        ) {
            // CountryVatCard(...) yields a value that is called with the card's content scope. The
            // same pattern is used for CountryVatMenu below.
            CountryVatCard(rate = rate, expanded = expandedState)(this)
        }
        // The banner is composed after the card inside the Box, so it draws on top of it, centred
        // horizontally and 70 dp below the top.
        if (showNoConnectionMessageState.value) {
            Surface(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 70.dp),
                shape = MaterialTheme.shapes.medium,
                color = MaterialTheme.colorScheme.errorContainer,
                tonalElevation = 0.dp,
                shadowElevation = 4.dp,
            ) {
                noConnectionMessage(messageStep)
            }
        }
        // When the picker is not expandable, no dropdown is composed at all, even if the expanded
        // state is true.
        if (expandable) {
            // Dismissal goes through SettingsClickAction with kind 2 and the shared expanded
            // state. The popup is focusable so it can receive the dismiss input.
            DropdownMenu(
                expanded = expandedState.value,
                onDismissRequest = remember { SettingsClickAction(kind = 2, target = expandedState) },
                modifier = Modifier
                    .width(300.dp)
                    .heightIn(max = 350.dp),
                properties = PopupProperties(focusable = true),
            ) {
                CountryVatMenu(
                    rates = countryList,
                    onSelect = selectionHandler,
                    expanded = expandedState,
                )(this)
            }
        }
    }
}

/**
 * Case-insensitive lookup, so "GR" and "gr" both match. Any code not listed, including an empty
 * one, falls back to flag_gr.
 */
@DrawableRes
@Composable
fun flagResourceFor(countryCode: String): Int {
    return when (countryCode.lowercase()) {
        "ar" -> R.drawable.flag_ar
        "au" -> R.drawable.flag_au
        "be" -> R.drawable.flag_be
        "br" -> R.drawable.flag_br
        "ca" -> R.drawable.flag_ca
        "cn" -> R.drawable.flag_cn
        "cy" -> R.drawable.flag_cy
        "de" -> R.drawable.flag_de
        "es" -> R.drawable.flag_es
        "fr" -> R.drawable.flag_fr
        "gr" -> R.drawable.flag_gr
        "it" -> R.drawable.flag_it
        "jp" -> R.drawable.flag_jp
        "mx" -> R.drawable.flag_mx
        "nl" -> R.drawable.flag_nl
        "pt" -> R.drawable.flag_pt
        "tr" -> R.drawable.flag_tr
        "gb" -> R.drawable.flag_gb
        "in" -> R.drawable.flag_in
        "id" -> R.drawable.flag_id
        "hu" -> R.drawable.flag_hu
        "us" -> R.drawable.flag_us
        else -> R.drawable.flag_gr
    }
}
