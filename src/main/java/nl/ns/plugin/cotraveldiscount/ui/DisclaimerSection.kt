/*
 * Shows the co-travel discount disclaimer as a column aligned to the top and start: a paragraph
 * read from a string resource, then a link button with an external-link icon. The component keeps
 * no state, and a tap on the button calls the caller's onLinkClicked directly.
 */
package nl.ns.plugin.cotraveldiscount.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.nessie.components.button.NesLinkButton
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography
import nl.ns.plugin.cotraveldiscount.R

@Composable
internal fun DisclaimerSection(
    modifier: Modifier = Modifier,
    onLinkClicked: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The caller's modifier styles only the column, while the text starts from a fresh
        // Modifier, so its 8 dp bottom gap separates it from the button without taking on any
        // outer padding.
        NesText(
            text = stringResource(id = R.string.co_travel_discount_use_code_disclaimer_text),
            modifier = Modifier.padding(bottom = 8.dp),
            style = NesTypography.textBase.copy(
                color = NesTokens.colors.contentTextStrong,
            ),
        )
        NesLinkButton(
            text = stringResource(id = R.string.co_travel_discount_use_code_disclaimer_link_text),
            icon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_external,
            onClick = onLinkClicked,
        )
    }
}
