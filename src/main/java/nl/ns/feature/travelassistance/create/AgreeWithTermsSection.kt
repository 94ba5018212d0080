/*
 * Renders a terms-and-conditions block: a bold title, an explanatory paragraph and a link button
 * with an external-link icon, stacked top to bottom and aligned to the start. The section holds no
 * state. Tapping the link only invokes the caller's onTermsClicked, so opening the terms is left
 * to the caller.
 */
package nl.ns.feature.travelassistance.create

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.feature.travelassistance.R
import nl.ns.nessie.components.button.NesLinkButton
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
fun AgreeWithTermsSection(
    modifier: Modifier = Modifier,
    onTermsClicked: () -> Unit,
) {
    // The caller's modifier applies only to this outer column, while the children start from a
    // fresh Modifier, so caller padding wraps the whole section.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        NesText(
            text = stringResource(R.string.terms_and_conditions_title),
            modifier = Modifier.padding(bottom = 16.dp),
            color = NesTokens.colors.contentTextDefault,
            style = NesTypography.textBoldLg,
        )
        NesText(
            text = stringResource(R.string.terms_and_conditions_explanation_text),
            color = NesTokens.colors.contentTextStrong,
            style = NesTypography.textBase,
        )
        // The 8 dp top padding spaces the link below the paragraph.
        NesLinkButton(
            modifier = Modifier.padding(top = 8.dp),
            text = stringResource(R.string.terms_and_conditions_explanation_link_text),
            icon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_external,
            onClick = onTermsClicked,
        )
    }
}
