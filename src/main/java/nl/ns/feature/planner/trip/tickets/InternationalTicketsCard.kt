/*
 * Shows a themed card that pairs a heading row with a message built from the given destination
 * name and a button that leaves the handling of its click to the caller. The public composable
 * stacks three things in a column: the private title row, the formatted message and the button.
 * Spacing, colours and type styles come from the theme's layout and typography tokens. A preview
 * draws the card inside NesTheme.
 */
package nl.ns.feature.planner.trip.tickets

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.ns.component.common.legacy.ui.R
import nl.ns.framework.localization.content.R as LocalizationR
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.icons.R as NesIconsR
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * The onVisitNSIWebsite default is an empty lambda, so a caller that omits it gets a button that
 * renders but does nothing when clicked.
 */
@Composable
fun InternationalTicketsCard(
    destinationName: String,
    modifier: Modifier = Modifier,
    onVisitNSIWebsite: () -> Unit = {}
) {
    // Background comes before padding in the modifier chain, so the colour also fills the padded
    // area around the content.
    Column(
        modifier = modifier
            .background(color = NesTheme.colors.bgDefault)
            .padding(horizontal = NesLayout.spacing4, vertical = NesLayout.spacing3),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        NSInternationalTitle()

        // destinationName is passed as the format argument of the string resource, so that
        // resource must contain a matching placeholder.
        NesText(
            text = stringResource(
                R.string.prijzen_nsi_geen_prijs_gevonden,
                destinationName
            ),
            modifier = Modifier.padding(top = NesLayout.spacing3),
            color = NesTheme.colors.textBody,
            style = NesTypography.textSm
        )

        NesButton(
            text = stringResource(R.string.prijzen_nsi_ga_naar_site),
            modifier = Modifier.padding(top = NesLayout.spacing4),
            icon = NesIconsR.drawable.ic_nes_32x32_external,
            onClick = onVisitNSIWebsite
        )
    }
}

@Composable
private fun NSInternationalTitle() {
    Row(
        modifier = Modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // A null contentDescription marks the icon as decorative. The heading text beside it
        // carries the meaning, and both use the same heading colour.
        Image(
            painter = painterResource(id = NesIconsR.drawable.ic_nes_detail_cross_border),
            contentDescription = null,
            modifier = Modifier.size(32.dp),
            colorFilter = ColorFilter.tint(NesTheme.colors.textHeading)
        )

        NesText(
            text = stringResource(LocalizationR.string.global_nsinternational),
            modifier = Modifier.padding(start = 8.dp),
            color = NesTheme.colors.textHeading,
            style = NesTypography.textBoldBase
        )
    }
}

@Preview
@Composable
private fun InternationalTicketsCardDefaultPreview() {
    NesTheme {
        // Only destinationName is given here, so the button click falls back to the empty default
        // lambda.
        InternationalTicketsCard(destinationName = "Berlijn")
    }
}
