/*
 * Shows the co-travel discount help block in one column aligned to the top and start: a bold
 * heading, a body paragraph 16 dp below it and an external-link button 8 dp below that. It keeps
 * no state, and the button's tap passes through invokeLinkClick, which calls the caller's
 * onLinkClicked.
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
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.nessie.components.button.NesLinkButton
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography
import nl.ns.plugin.cotraveldiscount.R

@Composable
internal fun HelpSection(
    modifier: Modifier = Modifier,
    onLinkClicked: () -> Unit,
) {
    // The caller's modifier applies only to the column, while the body text and the button each
    // use a fresh Modifier carrying just its own top padding.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        NesHeadingFullyOpaque(
            text = stringResource(id = R.string.co_travel_discount_help_header),
            style = NesTypography.headingBold3xl,
        )
        NesText(
            text = stringResource(id = R.string.co_travel_discount_help_body),
            modifier = Modifier.padding(top = 16.dp),
            color = NesTokens.colors.contentTextStrong,
            style = NesTypography.textBase,
        )
        NesLinkButton(
            text = stringResource(id = R.string.co_travel_discount_help_link_text),
            modifier = Modifier.padding(top = 8.dp),
            icon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_external,
            onClick = { invokeLinkClick(onLinkClicked) },
        )
    }
}

/**
 * Calls the handler once per tap, so any exception thrown by onLinkClicked reaches the button's
 * click dispatch.
 */
private fun invokeLinkClick(onLinkClicked: () -> Unit) {
    onLinkClicked()
}
