/*
 * Renders two design-time previews of CoTravelDiscountCard: one leaves hasDiscount at the card's
 * own default, and one sets it to true, so both states can be compared. Each preview wraps the
 * card in NesTheme and in a Box whose background and padding imitate the widget area the card sits
 * in.
 */
package nl.ns.plugin.cotraveldiscount.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.ns.component.widgets.R
import nl.ns.nessie.theme.NesTheme

@Preview
@Composable
private fun CoTravelDiscountCardPreviewNoDiscount() {
    NesTheme {
        // The Box pads start, end and bottom with the widget spacing dimension but uses zero on
        // top. The bgTintPrimary fill makes that inset visible around the card.
        Box(
            modifier = Modifier
                .background(NesTheme.colors.bgTintPrimary)
                .padding(
                    start = dimensionResource(id = R.dimen.mijn_ns_widget_spacing),
                    top = 0.dp,
                    end = dimensionResource(id = R.dimen.mijn_ns_widget_spacing),
                    bottom = dimensionResource(id = R.dimen.mijn_ns_widget_spacing),
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            // onClick is an empty lambda, so tapping in the preview does nothing. hasDiscount is
            // omitted, so whatever default CoTravelDiscountCard declares is what this preview
            // shows.
            CoTravelDiscountCard(
                onClick = {},
            )
        }
    }
}

@Preview
@Composable
private fun CoTravelDiscountCardPreviewDiscount() {
    NesTheme {
        Box(
            modifier = Modifier
                .background(NesTheme.colors.bgTintPrimary)
                .padding(
                    start = dimensionResource(id = R.dimen.mijn_ns_widget_spacing),
                    top = 0.dp,
                    end = dimensionResource(id = R.dimen.mijn_ns_widget_spacing),
                    bottom = dimensionResource(id = R.dimen.mijn_ns_widget_spacing),
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            CoTravelDiscountCard(
                onClick = {},
                hasDiscount = true,
            )
        }
    }
}
