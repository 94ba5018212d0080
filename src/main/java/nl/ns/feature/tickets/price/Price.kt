/*
 * Renders a ticket price block in Compose: an optional train heading, a second-class rate
 * description, the price itself, an optional supplement line and an optional link to all prices.
 * Price is the public entry point; it picks texts and the price form from its arguments and
 * delegates the supplement line and the link to two private composables. No state is kept, so
 * everything is rebuilt from the parameters on each recomposition. The previews at the end wrap
 * sample content in NesTheme.
 */
package nl.ns.feature.tickets.price

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.ns.feature.tickets.common.util.PercentageFormatter
import nl.ns.feature.tickets.discount.DiscountSticker
import nl.ns.framework.localization.content.R
import nl.ns.nessie.components.button.NesLinkButton
import nl.ns.nessie.components.price.NesPrice
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Amounts are passed to NesPrice as cents; price is the amount shown when no deal pair is drawn.
 */
@Composable
fun Price(
    price: Int,
    supplementPrice: Int? = null,
    deal: Deal? = null,
    isTrain: Boolean,
    showAllPrices: (() -> Unit)? = null
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (isTrain) {
            NesText(
                text = stringResource(id = R.string.travel_planner_trip_detail_price_train),
                textColor = NesTheme.colors.textHeading,
                textStyle = NesTypography.headingBoldXl
            )
        }
        // With no deal the full-rate text is used; with a deal, a discountPercentage of exactly 0f
        // also picks the full-rate text and any other value picks the discount text. The formatted
        // percentage is passed as a format argument in both deal cases.
        NesText(
            text = if (deal != null) {
                stringResource(
                    if (deal.discountPercentage == 0f) {
                        R.string.tickets_price_description_full_rate_second_class
                    } else {
                        R.string.tickets_price_description_discount_rate_second_class
                    },
                    PercentageFormatter.format(deal.discountPercentage)
                )
            } else {
                stringResource(id = R.string.tickets_price_description_full_rate_second_class)
            },
            modifier = Modifier.padding(bottom = 16.dp),
            textStyle = NesTypography.textBase
        )

        // The price pair is drawn only when a deal exists and asks for it; otherwise the plain
        // price is shown even if a deal is present.
        if (deal != null && deal.showDiscountPrice) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Here the deal's own amount fills priceInCents and the price parameter fills
                // discountPriceInCents, so price acts as the discounted amount.
                NesPrice(
                    priceInCents = deal.priceInCents,
                    discountPriceInCents = price
                )
                // The sticker sits inside the deal row, so showDealSticker has no effect when
                // showDiscountPrice is false.
                if (deal.showDealSticker) {
                    DiscountSticker(deal = deal.type)
                }
            }
        } else {
            NesPrice(
                priceInCents = price
            )
        }
        // Any non-null supplement is shown, including 0.
        if (supplementPrice != null) {
            PriceSupplementDescription(price = supplementPrice)
        }
        // Called on every render; with a null callback its row has no content but keeps its top
        // padding.
        PriceDescription(showAllPrices)
    }
}

@Composable
private fun PriceDescription(onShowAllPrices: (() -> Unit)? = null) {
    Row(
        modifier = Modifier
            .padding(top = 4.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The link appears only when a callback is given, and a click just forwards to it.
        onShowAllPrices?.let {
            NesLinkButton(
                text = stringResource(
                    id = R.string.travel_planner_trip_detail_price_train_show_all_prices_link_text
                ),
                onClick = { onShowAllPrices() }
            )
        }
    }
}

/**
 * Lays out a label, the supplement amount in cents and a trailing text in one row spaced 4dp
 * apart.
 */
@Composable
private fun PriceSupplementDescription(price: Int) {
    Row(
        modifier = Modifier.padding(top = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        NesText(
            text = buildAnnotatedString {
                // The inner span style is merged over the outer one, so where both set a property
                // the textBoldBase value wins.
                withStyle(style = NesTypography.textBoldSm.toSpanStyle()) {
                    withStyle(style = NesTypography.textBoldBase.toSpanStyle()) {
                        append(
                            stringResource(
                                R.string.travel_planner_trip_detail_ice_direct_supplement_label
                            )
                        )
                    }
                }
            },
            textColor = NesTheme.colors.textDefault,
            textStyle = NesTypography.textBase
        )
        NesPrice(
            priceInCents = price,
            textStyle = NesTypography.textBase
        )
        NesText(
            text = stringResource(id = R.string.global_supplement_ice_icd),
            textColor = NesTheme.colors.textDefault,
            textStyle = NesTypography.textBase
        )
    }
}

/**
 * Each preview only supplies the theme around its sample content.
 */
@Preview
@Composable
private fun TrainPricePreview() {
    NesTheme {
        TrainPricePreviewContent()
    }
}

@Preview
@Composable
private fun PriceWithSupplementInfoPreview() {
    NesTheme {
        SupplementInfoPreviewContent()
    }
}

@Preview
@Composable
private fun PriceWithNSDealInfoPreview() {
    NesTheme {
        NSDealInfoPreviewContent()
    }
}

@Preview
@Composable
private fun PriceWithEarlyBookingDiscountInfoPreview() {
    NesTheme {
        EarlyBookingInfoPreviewContent()
    }
}

@Preview
@Composable
private fun PriceNotBuyablePreview() {
    NesTheme {
        NotBuyablePreviewContent()
    }
}
