/*
 * Draws the top of a train details screen as one column: a row with the product title and train
 * number, then a direction line when a destination is given. Whether the product counts as NS
 * decides two things: whether a logo appears before the title, and whether the operator name is
 * left out of the title. The three preview functions at the end render this header for one NS
 * product and two non-NS products, with and without a destination.
 */
package nl.ns.feature.train.details.views.info.header

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.departures.domain.train.TEST_PRODUCT_ARRIVA
import nl.ns.lib.departures.domain.train.TEST_PRODUCT_INTERCITY
import nl.ns.lib.departures.domain.train.toProduct
import nl.ns.core.travelplanner.domain.model.Product
import nl.ns.nessie.components.R
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.icons.NesIconType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

@Composable
fun TrainHeader(product: Product, productDestination: String?) {
    // This heading style is used only for the title. The train number and direction lines use
    // smaller label styles.
    val style = NesTokens.typography.heading3

    // The padding applies only the horizontal safe-drawing insets, so text clears cutouts and side
    // system bars. Top and bottom insets are left to the parent.
    Column(
        modifier = Modifier
            .padding(horizontal = NesTheme.dimens.spacing_4)
            .windowInsetsPadding(WindowInsets.safeDrawing.only(sides = WindowInsetsSides.Horizontal)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The logo's 30dp width includes its end padding, so the gap before the title stays
            // inside that width.
            if (product.isNs()) {
                NesIcon(
                    resId = R.drawable.ic_nes_logo_ns_logo,
                    modifier = Modifier
                        .width(30.dp)
                        .padding(end = NesTheme.dimens.spacing_1),
                    type = NesIconType.Size16x16,
                    tint = NesTokens.colors.contentTextLogo
                )
            }
            // trim removes the joining space when one part is empty. For example, an NS product
            // with long category name Intercity gives " Intercity", which becomes "Intercity". A
            // non-NS product named Arriva with no category name gives "Arriva ", which becomes
            // "Arriva".
            NesText(
                modifier = Modifier
                    .padding(end = NesTheme.dimens.spacing_2) // Right padding to add space between text and train number
                    .weight(1f), // Let text fit within available space to allow text truncation
                style = style,
                text = "${if (product.isNs()) "" else product.operatorName.orEmpty()} ${product.longCategoryName.orEmpty()}".trim(),
                color = NesTokens.colors.contentTextDefault
            )

            // With no number, no label is drawn and the weighted title takes the whole row.
            product.number?.let {
                NesText(
                    text = "${stringResource(id = nl.ns.framework.localization.content.R.string.vehicle_details_journey)} $it",
                    style = NesTokens.typography.labelDefaultStrong,
                    color = NesTokens.colors.contentTextDefault
                )
            }
        }
        // Only show the direction when a destination is known
        productDestination?.let {
            // The destination is passed as the format argument of the localized direction string.
            NesText(
                text =
                stringResource(
                    id = nl.ns.framework.localization.content.R.string.vehicle_details_direction_param,
                    it
                ),
                style = NesTokens.typography.labelDefault,
                color = NesTokens.colors.contentTextStrong
            )
        }
    }
}

@Composable
@PreviewDayNight
fun TrainHeaderDefault() {
    NesTheme {
        TrainHeader(
            product = TEST_PRODUCT_INTERCITY.toProduct(),
            productDestination = "Den Haag"
        )
    }
}

@Composable
@Preview
fun TrainHeaderNoDestination() {
    NesTheme {
        TrainHeader(
            product = TEST_PRODUCT_ARRIVA.toProduct(),
            productDestination = null
        )
    }
}

@Composable
@PreviewDayNight
fun TrainHeaderNotNS() {
    NesTheme {
        TrainHeader(
            product = TEST_PRODUCT_ARRIVA.toProduct(),
            productDestination = "Den Haag"
        )
    }
}
