/*
 * Renders a ticket price block in Jetpack Compose: an optional train heading, a rate description,
 * the price (either as a deal price with an optional sticker, or as a plain price with optional
 * online-cheaper text), an optional supplement row, and an optional "show all prices" link. Price
 * is the only public entry point besides the previews; the private composables each draw one
 * section and take only the values that section needs. All of it is stateless and driven by
 * parameters. The deal, when present, decides both the description text and which price layout is
 * used.
 */
package nl.ns.component.tickets.price

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.component.tickets.util.PercentageFormatter
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.lib.buytickets.legacy.domain.trip.Deal
import nl.ns.nessie.components.button.NesLinkButton
import nl.ns.nessie.components.price.NesPrice
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Fixture deal with a 10% discount and a sticker. Only PriceWithNSPriceTimeDealInfoPreview uses
 * it.
 */
private val SampleDeal =
    Deal(showDiscountPrice = true, priceInCents = 400, discountPercentage = 10F, stickerText = "Great deal!")

/**
 * isTrain has no default, so every caller must pass it. deal and showCheaperText feed the price
 * section together; showCheaperText only takes effect on the non-deal branch.
 */
@Composable
fun Price(
    priceInCents: Int,
    modifier: Modifier = Modifier,
    supplementInCents: Int? = null,
    deal: Deal? = null,
    isTrain: Boolean,
    showCheaperText: Boolean = false,
    showAllPricesHandler: (() -> Unit)? = null,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // isTrain only controls this heading; the rest of the layout is the same for train and
        // non-train prices.
        if (isTrain) {
            NesHeadingFullyOpaque(
                text = stringResource(id = R.string.travel_planner_trip_detail_price_train),
                style = NesTypography.headingBoldXl,
                modifier = Modifier.padding(vertical = NesTheme.dimens.spacing_2),
            )
        }
        // A null deal leaves this null, and the NesText below then uses the full-rate string
        // without a format argument. With a deal, both string choices receive the formatted
        // percentage as an argument.
        val discountDescription =
            deal?.let {
                stringResource(
                    id =
                    if (deal.discountPercentage == 0F) {
                        R.string.tickets_price_description_full_rate_second_class
                    } else {
                        R.string.tickets_price_description_discount_rate_second_class
                    },
                    PercentageFormatter.format(deal.discountPercentage),
                )
            }
        NesText(
            text =
                discountDescription ?: stringResource(id = R.string.tickets_price_description_full_rate_second_class),
            style = NesTypography.textBase,
            color = NesTokens.colors.contentTextStrong,
            modifier = Modifier.padding(bottom = NesTheme.dimens.spacing_5),
        )

        // Both conditions are needed. A deal with showDiscountPrice false falls through to the
        // plain-price column, where the cheaper text can still appear. In the SampleDeal preview,
        // showCheaperText is true but no cheaper text is drawn, because this branch is taken.
        if (deal != null && deal.showDiscountPrice) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The deal's own priceInCents goes in as price, and the component's priceInCents
                // goes in as discountPrice.
                NesPrice(
                    price = deal.priceInCents,
                    discountPrice = priceInCents,
                )
                // The sticker appears only when stickerText is non-null. Without it, the Row holds
                // only the price.
                deal.stickerText?.let { DiscountSticker(text = it) }
            }
        } else {
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                NesPrice(price = priceInCents)
                if (showCheaperText) {
                    CheaperThanFromTheMachineText()
                }
            }
        }
        // The supplement row is added only when a supplement amount is given; zero still shows a
        // row.
        supplementInCents?.let {
            PriceSupplementDescription(
                supplementInCents = it,
            )
        }
        // Always composed. With a null handler it is an empty full-width Row that still takes its
        // vertical padding.
        PriceDescription(showAllPricesHandler = showAllPricesHandler)
    }
}

@Composable
private fun CheaperThanFromTheMachineText() {
    // The first string is bold, the second uses the NesText style, and a single space is appended
    // between them so they do not run together.
    val description =
        buildAnnotatedString {
            withStyle(
                style = SpanStyle(fontWeight = FontWeight.Bold),
            ) {
                append(stringResource(id = R.string.travel_planner_trip_detail_price_online_cheaper_text_start_android))
            }
            append(" ")
            append(stringResource(id = R.string.travel_planner_trip_detail_price_online_cheaper_text_end_android))
        }
    NesText(
        text = description,
        style = NesTypography.textBase,
        color = NesTokens.colors.contentTextStrong,
    )
}

@Composable
private fun PriceDescription(showAllPricesHandler: (() -> Unit)?) {
    Row(
        modifier =
        Modifier
            .padding(vertical = NesTheme.dimens.spacing_1)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (showAllPricesHandler != null) {
            // The link is shown only for a non-null handler, and it invokes the handler on each
            // click.
            NesLinkButton(
                text = stringResource(id = R.string.travel_planner_trip_detail_price_train_show_all_prices_link_text),
                onClick = { showAllPricesHandler() },
            )
        }
    }
}

@Composable
private fun PriceSupplementDescription(supplementInCents: Int) {
    Row(
        modifier = Modifier.padding(top = NesTheme.dimens.spacing_2),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(NesTheme.dimens.spacing_1),
    ) {
        NesText(
            text =
                buildAnnotatedString {
                    // The spans are nested, so where both text styles set the same attribute, the
                    // inner textBoldBase value wins.
                    withStyle(NesTypography.textBoldSm.toSpanStyle()) {
                        withStyle(NesTypography.textBoldBase.toSpanStyle()) {
                            append(stringResource(R.string.travel_planner_trip_detail_ice_direct_supplement_label))
                        }
                    }
                },
            style = NesTypography.textBase,
            color = NesTokens.colors.contentTextDefault,
        )
        // The supplement amount is shown in the same base text style as the labels on either side
        // of it.
        NesPrice(
            price = supplementInCents,
            priceStyle = NesTypography.textBase,
        )

        NesText(
            text = stringResource(R.string.global_supplement_ice_icd),
            style = NesTypography.textBase,
            color = NesTokens.colors.contentTextDefault,
        )
    }
}

@Composable
@PreviewDayNight
fun TrainPricePreview() {
    NesTheme {
        // This is the minimal call: a plain price, the train heading, the full-rate description,
        // and no link.
        Price(
            priceInCents = 1200,
            isTrain = true,
        )
    }
}

@Composable
@PreviewDayNight
fun TrainPriceWithABTestTextPreview() {
    NesTheme {
        // This is the same as TrainPricePreview, with the online-cheaper text under the plain
        // price.
        Price(
            priceInCents = 1200,
            isTrain = true,
            showCheaperText = true,
        )
    }
}

@Composable
@PreviewDayNight
fun PriceWithNSPriceTimeDealInfoPreview() {
    NesTheme {
        Price(
            priceInCents = 1200,
            isTrain = true,
            deal = SampleDeal,
            showCheaperText = true
        )
    }
}

@Composable
@PreviewDayNight
fun PriceWithNonRoundPercentageDealPreview() {
    NesTheme {
        // No deal is passed here, so the description falls back to the full-rate text.
        Price(
            priceInCents = 1200,
            isTrain = true,
            showCheaperText = true
        )
    }
}

@Composable
@PreviewDayNight
fun PriceNotBuyablePreview() {
    NesTheme {
        Price(
            priceInCents = 1200,
            isTrain = true,
            showCheaperText = true,
        )
    }
}

@Composable
@PreviewDayNight
fun PriceWithSupplementInfoPreview() {
    // Without supplementInCents, this renders the plain price with cheaper text and no supplement
    // row.
    NesTheme {
        Price(
            priceInCents = 1200,
            isTrain = true,
            showCheaperText = true
        )
    }
}
