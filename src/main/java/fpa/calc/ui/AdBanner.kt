/*
 * Draws a full-size rating panel with rounded top corners and an inline banner ad slot, sizing
 * both from the device's screen configuration. AdBanner watches the helper's network flag. While
 * it is true, AdBanner hosts an AdView built by BannerAdFactory; otherwise it shows an empty box
 * of the same height. ShowRateSheet reads the view model's UI state for the language and the
 * loading flag, then lays out the title, message, rating hints and buttons in a scrolling column.
 * Every tap in ShowRateSheet goes to the caller's onRate, onLater or onPrivacyOptions callbacks,
 * and the banner is embedded only once loading has finished and both a network and a helper are
 * present.
 */
package fpa.calc.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.ads.AdView
import app.vat.VatViewModel
import fpa.calc.data.StringResources
import fpa.calc.ui.ads.AdsHelper

/**
 * Holds the shared palette and the two composables. The colours are opaque ARGB values reused by
 * the sheet's buttons, divider, progress track and backgrounds.
 */
object PromoScreens {

    val zero: Int = 0

    val bannerBackground   = Color(0xFFF8F9FA)
    val primaryColor       = Color(0xFF3949AB)
    val surfaceColor       = Color(0xFF5C6BC0)
    val accentColor        = Color(0xFFFF5722)
    val white              = Color(0xFFFFFFFF)
    val darkText           = Color(0xFF263238)
    val highlightColor     = Color(0xFFFF5722)
    val borderColor        = Color(0xFFE0E0E0)
    val cardBackgroundColor = Color(0xFFF5F5F5)

    /**
     * The slot height here follows screen height, while BannerAdFactory picks the ad size from
     * screen width, so the two are chosen independently of each other.
     */
    @Composable
    fun AdBanner(adsHelper: AdsHelper) {
        // collectAsState without an initial value only applies to a StateFlow, so the current flag
        // is available at once and every change recomposes this banner.
        val isNetworkAvailable = adsHelper.isNetworkAvailable.collectAsState()
        val configuration = LocalConfiguration.current
        val screenHeight = configuration.screenHeightDp.dp
        // Screens shorter than 750dp get a 50dp slot and all others get 60dp. For example, a
        // 640dp-tall phone gets 50dp and an 800dp-tall tablet gets 60dp.
        val bannerHeight = if (screenHeight < 750.dp) 50.dp else 60.dp

        // The ad view is created per UI instance.
        val adView = remember {
            // BannerAdFactory writes the created AdView into this state, giving the composition a
            // handle on the live view.
            mutableStateOf<AdView?>(null)
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 4.dp),
            contentAlignment = Alignment.Center
        ) {
            // Flipping this flag removes or re-adds the AndroidView node, so when the network
            // comes back a fresh AdView is created and a new load is requested.
            if (isNetworkAvailable.value) {
                // AndroidView invokes the factory only when the node first enters composition, so
                // the new BannerAdFactory built on later recompositions is not used. The no-op
                // update callback leaves the existing view untouched.
                AndroidView(
                    factory = BannerAdFactory(
                        widthDp = configuration.screenWidthDp.dp,
                        adView = adView,
                        adsHelper = adsHelper
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(bannerHeight),
                    update = EmptyAdViewCallback()
                )
            } else {
                // The offline placeholder keeps the same height, so the surrounding layout does
                // not shift when connectivity changes.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(bannerHeight)
                        .background(Color.Transparent)
                )
            }
        }
    }

    // Rate Sheet
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun ShowRateSheet(
        viewModel: VatViewModel,
        adsHelper: AdsHelper?,
        show: Boolean,
        onRate: () -> Unit,
        onLater: () -> Unit,
        onPrivacyOptions: () -> Unit
    ) {
        // Every read of uiState.value below goes through this state, so a change of language or
        // loading flag recomposes the whole sheet, and strings is rebuilt for the current language
        // on each pass.
        val uiState = viewModel.uiState.collectAsState()
        val strings   = StringResources(uiState.value.language)
        val configuration = LocalConfiguration.current
        val screenHeight = configuration.screenHeightDp.dp
        // Heights under 600dp count as small. A 560dp screen gets tighter paddings, a 40dp main
        // button and a linear progress bar, while a 700dp screen gets the larger spacing, a 48dp
        // button and a circular spinner.
        val isSmallScreen = screenHeight < 600.dp
        val modalSheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = false
        )
        val showLoadingSpinner = remember { mutableStateOf(false) }

        LaunchedEffect(uiState.value.isLoading) {
            if (uiState.value.isLoading) {
                // Show loading overlay while loading, except on very small screens
                if (!isSmallScreen) showLoadingSpinner.value = true
            }
        }

        val scrollState = rememberScrollState()
        // Falls back to false when no helper was passed, which keeps the ad block below hidden.
        // With a helper, it follows the same network flow as AdBanner.
        val isNetworkAvailable = adsHelper?.isNetworkAvailable?.collectAsState()?.value ?: false

        Surface(
            modifier = Modifier.fillMaxSize(),
            color = bannerBackground
        ) {
            // These colours are local to this sheet. AccentColor here is a different value from
            // the object's accentColor, and it is the one used for both progress indicators and
            // the Privacy button.
            val DarkTextPrimary      = Color(0xFF212121)
            val DarkTextSecondary    = Color(0xFF757575)
            val AccentColor          = Color(0xFFFF4081)
            // The empty clickable makes this rounded area consume taps, so touches on blank parts
            // of the sheet do nothing instead of reaching whatever is drawn behind it.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
                    .clickable { }
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(bannerBackground)
                ) {
                    // Bottom padding comes after verticalScroll, so it pads the end of the
                    // scrolled content rather than the viewport. The horizontal padding before it
                    // insets the viewport itself by 24dp.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 24.dp)
                            .verticalScroll(scrollState)
                            .padding(bottom = if (isSmallScreen) 16.dp else 32.dp)
                    ) {
                        // SpaceBetween pins the title to the start of the header row and any
                        // loading indicator to its end.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = if (isSmallScreen) 12.dp else 24.dp, bottom = if (isSmallScreen) 8.dp else 16.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = strings.rate_app_title,
                                style = MaterialTheme.typography.headlineMedium.copy(
                                    fontWeight = FontWeight.Bold
                                ),
                                color = DarkTextPrimary
                            )

                            // An indicator appears only while loading: a 50x3dp linear bar on
                            // small screens, or a 24dp circular spinner otherwise.
                            if (uiState.value.isLoading) {
                                if (isSmallScreen) {
                                    LinearProgressIndicator(
                                        modifier = Modifier
                                            .width(50.dp)
                                            .height(3.dp),
                                        color = AccentColor,
                                        trackColor = borderColor
                                    )
                                } else {
                                    CircularProgressIndicator(
                                        modifier = Modifier.size(24.dp),
                                        color = AccentColor,
                                        strokeWidth = 2.dp
                                    )
                                }
                            }
                        }

                        // A thin divider, drawn as a filled box in borderColor, separates the
                        // header from the message.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(if (isSmallScreen) 1.dp else 1.dp)
                                .background(borderColor)
                        )

                        Spacer(modifier = Modifier.height(if (isSmallScreen) 12.dp else 24.dp))

                        Text(
                            text = strings.rate_app_message,
                            style = MaterialTheme.typography.bodyMedium,
                            color = DarkTextPrimary,
                            textAlign = TextAlign.Center,
                            modifier = Modifier.fillMaxWidth()
                        )

                        Spacer(modifier = Modifier.height(if (isSmallScreen) 8.dp else 16.dp))

                        // Two equally weighted columns split the remaining width around a fixed
                        // 16dp gap, one for the stars hint and one for the favourite hint.
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            Column(
                                modifier = Modifier.weight(1f),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                RatingStars(true)
                                Text(
                                    text = strings.rating_stars,
                                    style = if (isSmallScreen) MaterialTheme.typography.labelSmall else MaterialTheme.typography.labelMedium,
                                    color = DarkTextSecondary
                                )
                            }

                            Spacer(modifier = Modifier.width(16.dp))

                            Column(
                                modifier = Modifier.weight(1f),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // The favourite icon gets an empty click handler, so tapping it
                                // has no effect here.
                                FavouriteIconIcon(
                                    isFavorite = true,
                                    onClick = { }
                                )
                                Text(
                                    text = strings.rating_favorite,
                                    style = if (isSmallScreen) MaterialTheme.typography.labelSmall else MaterialTheme.typography.labelMedium,
                                    color = DarkTextSecondary
                                )
                            }
                        }

                        Spacer(modifier = Modifier.height(if (isSmallScreen) 12.dp else 24.dp))

                        // This is the main full-width action, and its height drops from 48dp to
                        // 40dp on small screens.
                        Button(
                            onClick = onRate,
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(if (isSmallScreen) 40.dp else 48.dp),
                            shape = RoundedCornerShape(12.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = primaryColor,
                                contentColor = white
                            )
                        ) {
                            Text(
                                text = strings.rate_now,
                                style = MaterialTheme.typography.titleMedium.copy(
                                    fontWeight = FontWeight.Bold
                                )
                            )
                        }

                        Spacer(modifier = Modifier.height(if (isSmallScreen) 8.dp else 12.dp))

                        // Text-only dismiss action in highlightColor, wired to the same onLater
                        // callback as the compact row below.
                        TextButton(
                            onClick = onLater,
                            modifier = Modifier.fillMaxWidth(),
                            colors = ButtonDefaults.textButtonColors(
                                contentColor = highlightColor
                            )
                        ) {
                            Text(
                                text = strings.maybe_later,
                                style = MaterialTheme.typography.titleSmall
                            )
                        }

                        // Ad Integration
                        if (!uiState.value.isLoading && isNetworkAvailable && adsHelper != null) {
                            // The banner is added only after loading ends, with a network and a
                            // non-null helper. Because adsHelper is a parameter, it is smart-cast
                            // here, so AdBanner receives a non-null helper.
                            Spacer(modifier = Modifier.height(if (isSmallScreen) 12.dp else 24.dp))
                            AdBanner(adsHelper)
                            Spacer(modifier = Modifier.height(if (isSmallScreen) 8.dp else 16.dp))
                        }

                        // Store Options
                        if (!uiState.value.isLoading) {
                            // This compact row appears once loading ends. It repeats the onLater
                            // and onRate callbacks and adds the privacy action, and SpaceEvenly
                            // spreads the buttons with equal gaps.
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = if (isSmallScreen) 8.dp else 16.dp),
                                horizontalArrangement = Arrangement.SpaceEvenly
                            ) {
                                Button(
                                    onClick = onLater,
                                    modifier = Modifier.height(if (isSmallScreen) 36.dp else 40.dp),
                                    colors = ButtonDefaults.buttonColors(
                                        containerColor = surfaceColor
                                    )
                                ) {
                                    Text(
                                        text = strings.maybe_later,
                                        style = if (isSmallScreen) MaterialTheme.typography.labelSmall else MaterialTheme.typography.labelMedium
                                    )
                                }

                                Button(
                                    onClick = onRate,
                                    modifier = Modifier.height(if (isSmallScreen) 36.dp else 40.dp),
                                    colors = ButtonDefaults.buttonColors(
                                        containerColor = primaryColor
                                    )
                                ) {
                                    Text(
                                        text = strings.rate_now,
                                        style = if (isSmallScreen) MaterialTheme.typography.labelSmall else MaterialTheme.typography.labelMedium
                                    )
                                }

                                Button(
                                    onClick = onPrivacyOptions,
                                    modifier = Modifier.height(if (isSmallScreen) 36.dp else 40.dp),
                                    colors = ButtonDefaults.buttonColors(
                                        containerColor = AccentColor
                                    )
                                ) {
                                    // The label is a literal rather than a StringResources entry,
                                    // so it reads the same in every language.
                                    Text(
                                        text = "Privacy",
                                        style = if (isSmallScreen) MaterialTheme.typography.labelSmall else MaterialTheme.typography.labelMedium
                                    )
                                }

                                Spacer(modifier = Modifier.height(if (isSmallScreen) 4.dp else 8.dp))
                            }
                        }
                    }
                }
            }
        }
    }
}
