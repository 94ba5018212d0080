/*
 * Renders two stacked information blocks for the payment checkout step: one about compensation for
 * disruption or delay, and one about passenger rail regulation. Each block is a private
 * InformationSection that shows subtle small text followed by a small link button with an
 * external-link icon. The public composable only supplies each text resource and forwards each
 * button click to the caller's matching callback. No state is held, and the caller decides what
 * each click opens.
 */
package nl.ns.feature.tickets.ticket

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.ns.framework.localization.content.R
import nl.ns.nessie.components.button.NesLinkButton
import nl.ns.nessie.components.button.NesLinkButtonType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
fun InitiatePaymentAdditionalInformationView(
    modifier: Modifier = Modifier,
    onCompensationLinkClick: () -> Unit,
    onRailRegulationLinkClick: () -> Unit,
) {
    // The 8dp spacing separates the two sections, while text and link inside a section sit with no
    // gap.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        InformationSection(
            text = stringResource(R.string.tickets_checkout_disruption_or_delay_additional_information_text),
            onLinkClick = {
                onCompensationLinkClick()
            }
        )
        InformationSection(
            text = stringResource(R.string.tickets_checkout_passenger_rail_regulation_additional_information_text),
            onLinkClick = {
                onRailRegulationLinkClick()
            }
        )
    }
}

@Composable
private fun InformationSection(
    modifier: Modifier = Modifier,
    text: String,
    onLinkClick: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        NesText(text = text, color = NesTheme.colors.textSubtle, style = NesTypography.textSm)
        // Both sections show the same link label, so only the text above tells the links apart.
        NesLinkButton(
            text = stringResource(R.string.tickets_checkout_additional_information_link_button_text),
            type = NesLinkButtonType.Sm,
            icon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_external,
            onClick = onLinkClick
        )
    }
}

/**
 * The preview passes no-op callbacks, so tapping a link does nothing there.
 */
@Preview
@Composable
private fun InitiatePaymentAdditionalInformationViewPreview() {
    NesTheme {
        InitiatePaymentAdditionalInformationView(
            onCompensationLinkClick = {},
            onRailRegulationLinkClick = {}
        )
    }
}
