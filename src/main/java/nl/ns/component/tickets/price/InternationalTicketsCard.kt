/*
 * Renders a card with a cross-border title, a message built from the destination name, and a
 * button with an external-link icon that runs the caller's onClick. TripDetailsPriceCard supplies
 * the frame and highlighting. A column inside it stacks the title, message and button, and its
 * padding adds the caller's values on top of fixed spacing.
 */
package nl.ns.component.tickets.price

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.framework.localization.content.legacy.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.icons.NesIconType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
fun InternationalTicketsCard(
    destinationName: String,
    modifier: Modifier = Modifier,
    highlighted: Boolean = false,
    values: PaddingValues = PaddingValues(),
    onClick: () -> Unit = {},
) {
    // The test tag is appended to the caller's modifier, so UI tests can find the card as
    // "tickets-card" whatever modifier is passed in.
    TripDetailsPriceCard(
        modifier = modifier.testTag("tickets-card"),
        highlighted = highlighted,
    ) {
        // Padding is applied twice, token spacing first and then the caller's values inside it, so
        // values enlarges the inset rather than replacing it; with the default empty PaddingValues
        // only the token spacing remains.
        Column(
            modifier = Modifier
                .padding(
                    horizontal = NesLayout.spacing4,
                    vertical = NesLayout.spacing3,
                ).padding(values),
        ) {
            NSInternationalTitle()

            // destinationName is the format argument of the string resource, so the localized text
            // decides where the name appears.
            NesText(
                stringResource(R.string.prijzen_nsi_geen_prijs_gevonden, destinationName),
                Modifier.padding(top = NesLayout.spacing3),
                color = NesTokens.colors.contentTextStrong,
                style = NesTypography.textSm,
            )

            // onClick defaults to an empty lambda, so without a handler the button renders but
            // does nothing.
            NesButton(
                text = stringResource(R.string.prijzen_nsi_ga_naar_site),
                modifier = Modifier.padding(top = NesLayout.spacing4),
                icon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_external,
                onClick = onClick,
            )
        }
    }
}

@Composable
@PreviewDayNight
internal fun InternationalTicketsCardPreview() {
    NesTheme {
        // Only the destination is given; every other parameter keeps its default.
        InternationalTicketsCard("Bonn Hbf")
    }
}

@Composable
private fun NSInternationalTitle() {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        NesIcon(
            nl.ns.nessie.icons.R.drawable.ic_nes_detail_cross_border,
            Modifier.size(32.dp),
            NesIconType.Detail,
            null,
            tint = NesTokens.colors.contentTextDefault,
        )

        // The 8.dp start padding separates the title from the 32.dp icon, and both share the
        // default text colour.
        NesText(
            stringResource(nl.ns.framework.localization.content.R.string.global_nsinternational),
            Modifier.padding(start = 8.dp),
            color = NesTokens.colors.contentTextDefault,
            style = NesTypography.textBoldBase,
        )
    }
}
