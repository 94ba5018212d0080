/*
 * Renders five design-time previews of LegacyCoTravelDiscountCard, each a different combination of
 * hasDiscount, updateProfileItem and isPendingVerification. Together they cover the no-discount,
 * discount and pending-verification states, with and without an update callback. Every preview
 * builds the same NesTheme and Box framing and differs only in the arguments passed to the card.
 * Any parameter a preview leaves out falls back to the card's own default. Adding a parameter to
 * the card therefore only needs a preview here if its non-default state should be visible.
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
private fun LegacyCoTravelDiscountCardPreviewNoDiscount() {
    NesTheme {
        // The Box gets zero top padding and widget spacing on the other three sides, over a
        // bgTintPrimary background. It sits inside NesTheme so both the colour and the card
        // resolve under that theme.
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
            // Baseline case: only onClick and updateProfileItem are given. hasDiscount and
            // isPendingVerification keep the defaults that LegacyCoTravelDiscountCard declares.
            LegacyCoTravelDiscountCard(
                onClick = {},
                updateProfileItem = {},
            )
        }
    }
}

@Preview
@Composable
private fun LegacyCoTravelDiscountCardPreviewNoDiscountNoUpdate() {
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
            // Differs from the preview above only by omitting updateProfileItem, so the card shows
            // that parameter's default.
            LegacyCoTravelDiscountCard(
                onClick = {},
            )
        }
    }
}

@Preview
@Composable
private fun LegacyCoTravelDiscountCardPreviewDiscountNoUpdate() {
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
            // hasDiscount is true while updateProfileItem is omitted, pairing the discount state
            // with the callback's default.
            LegacyCoTravelDiscountCard(
                onClick = {},
                hasDiscount = true,
            )
        }
    }
}

@Preview
@Composable
private fun LegacyCoTravelDiscountCardPreviewPendingVerification() {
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
            // isPendingVerification is true and updateProfileItem is supplied, while hasDiscount
            // stays at its default.
            LegacyCoTravelDiscountCard(
                onClick = {},
                updateProfileItem = {},
                isPendingVerification = true,
            )
        }
    }
}

@Preview
@Composable
private fun LegacyCoTravelDiscountCardPreviewDiscountPendingVerification() {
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
            // Sets every optional argument these previews use at once: hasDiscount,
            // updateProfileItem and isPendingVerification. This covers a discount that is still
            // pending verification.
            LegacyCoTravelDiscountCard(
                onClick = {},
                hasDiscount = true,
                updateProfileItem = {},
                isPendingVerification = true,
            )
        }
    }
}
