/*
 * Renders a booking overview's taxi service block: a titled section with info text and a divider,
 * whose body shows the taxi company, a phone link and the trip price. The public composable only
 * hands title, text and callback to TaxiSection. The private content emits two sibling rows,
 * placed by whatever layout TaxiSection gives its content lambda.
 */
package nl.ns.feature.taxi.ui.bookingoverview

import android.annotation.SuppressLint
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
import nl.ns.feature.taxi.domain.model.TaxiService
import nl.ns.feature.taxi.ui.common.TaxiIcon
import nl.ns.feature.taxi.ui.common.TaxiSection
import nl.ns.nessie.components.button.NesLinkButton
import nl.ns.nessie.components.price.NesPrice
import nl.ns.nessie.icons.R
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@SuppressLint("DesignSystem")
@Composable
fun BookingOverviewTaxiServiceSection(taxiService: TaxiService, onClickCall: () -> Unit = {}) {
    TaxiSection(
        title = taxiService.title,
        infoText = taxiService.text,
        showDivider = true,
        content = { TaxiServiceContent(taxiService = taxiService, onClickCall = onClickCall) }
    )
}

@Composable
private fun TaxiServiceContent(taxiService: TaxiService, onClickCall: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 24.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        TaxiIcon(backgroundColor = NesTokens.colors.contentBackgroundElevated)
        Column(
            modifier = Modifier.weight(2f).padding(start = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            NesText(
                text = taxiService.company.name,
                modifier = Modifier.padding(bottom = 8.dp),
                color = NesTokens.colors.contentTextDefault,
                style = NesTypography.textBoldLg
            )
            // The phone number is the link's visible text, and a tap only calls onClickCall, so
            // whatever happens on a tap is decided by the caller.
            NesLinkButton(
                text = taxiService.company.phoneNumber,
                contentDescription = "",
                icon = R.drawable.ic_nes_32x32_phone,
                onClick = onClickCall
            )
        }
    }

    // Merging descendants lets accessibility services treat the price label and the amount as one
    // element.
    Row(
        modifier = Modifier.fillMaxWidth().semantics(mergeDescendants = true) {},
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        NesText(
            text = taxiService.tripPrice.text,
            modifier = Modifier.padding(vertical = 4.dp),
            color = NesTokens.colors.contentTextDefault,
            style = NesTypography.textBoldBase
        )
        NesPrice(
            amountInCents = taxiService.tripPrice.priceInCents,
        )
    }
}
