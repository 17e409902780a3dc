/*
 * Icon pieces of the rate sheet, tinted with PromoScreens.highlightColor. They have no content
 * descriptions, so accessibility services announce no label for them.
 */
package fpa.calc.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

/** Five stars for the rate sheet, filled or outlined. */
@Composable
fun RatingStars(filled: Boolean) {
    Row {
        // filled switches all five stars together; there is no partial rating.
        repeat(5) { Icon(if (filled) Icons.Filled.Star else Icons.Filled.StarBorder, contentDescription = null, tint = PromoScreens.highlightColor) }
    }
}

/** The rate sheet's heart, filled while [isFavorite]. */
@Composable
fun FavouriteIconIcon(isFavorite: Boolean, onClick: () -> Unit) {
    // The heart only reports taps; the icon changes only when the caller passes a new isFavorite.
    IconButton(onClick = onClick) {
        Icon(if (isFavorite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder, contentDescription = null, tint = PromoScreens.highlightColor)
    }
}
