/*
 * Renders the taxi-service part of the booking overview as one section titled with the service's
 * title and text. The first row pairs a taxi icon with a column holding the company name and a
 * phone link. The second row places the trip price label and the price on the same line. The phone
 * link is the only interactive element, and it calls the caller's onClick, which does nothing by
 * default.
 */
package nl.ns.plugin.taxi.booking.ui.bookingoverview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import nl.ns.nessie.components.button.NesLinkButton
import nl.ns.nessie.components.price.NesPrice
import nl.ns.nessie.icons.R
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.plugin.taxi.booking.domain.model.TaxiService
import nl.ns.plugin.taxi.booking.ui.common.TaxiIcon
import nl.ns.plugin.taxi.booking.ui.common.TaxiSection

@Composable
internal fun BookingOverviewTaxiServiceSection(
    taxiService: TaxiService,
    onClick: () -> Unit = {},
) {
    TaxiSection(
        title = taxiService.title,
        subtitle = taxiService.text,
        showDivider = true,
    ) {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        vertical = 24.dp,
                    ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            TaxiIcon(
                backgroundColor = NesTokens.colors.contentBackgroundElevated,
            )

            // This column is the only weighted child of the row, so it takes all the width the
            // fixed-size icon leaves over; the exact weight value does not change the split.
            Column(
                modifier =
                    Modifier
                        .weight(2f)
                        .padding(
                            start = 16.dp,
                        ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                NesText(
                    text = taxiService.company.name,
                    style = NesTokens.typography.labelLGStrong,
                    modifier =
                        Modifier.padding(
                            bottom = 4.dp,
                        ),
                    color = NesTokens.colors.contentTextDefault,
                )
                // The phone number is shown only as the button's label and is not passed to
                // onClick. The caller must therefore close over the number itself, for example by
                // calling onCallTaxiNumberClicked with the same value.
                NesLinkButton(
                    text = taxiService.company.phoneNumber,
                    icon = R.drawable.ic_nes_32x32_phone,
                    onClick = onClick,
                )
            }
        }
        // mergeDescendants joins the label and the price into one accessibility node, so a screen
        // reader reads them together. SpaceBetween pushes the label to the start of the row and
        // the price to the end.
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .semantics(mergeDescendants = true) {
                    },
        ) {
            NesText(
                text = taxiService.tripPrice.text,
                style = NesTokens.typography.bodyDefaultStrong,
                color = NesTokens.colors.contentTextDefault,
            )
            // The price is passed in cents, so its display format is left to NesPrice.
            NesPrice(taxiService.tripPrice.priceInCents)
        }
    }
}
