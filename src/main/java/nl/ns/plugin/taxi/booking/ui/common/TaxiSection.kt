/*
 * Renders one titled block of a taxi booking screen. It stacks a heading, an optional subtitle,
 * optional caller content and an optional divider from the top, aligned to the start. The divider
 * flag also sets the outer bottom spacing, so sections are separated either by the divider's
 * padding or by the bottom padding, not both.
 */
package nl.ns.plugin.taxi.booking.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.text.NesHeading
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

/**
 * Default outer bottom spacing, used only when no divider is drawn.
 */
val defaultBottomPadding = 48.dp

@Composable
fun TaxiSection(
    modifier: Modifier = Modifier,
    bottomPadding: Dp = defaultBottomPadding,
    title: String,
    subtitle: String? = null,
    showDivider: Boolean = false,
    content: (@Composable () -> Unit)? = null,
) {
    Column(
        modifier = modifier.padding(
            bottom = if (showDivider) {
                0.dp
            } else {
                bottomPadding
            }
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        NesHeading(
            text = title,
            style = NesTokens.typography.heading3,
            modifier = Modifier.padding(bottom = 16.dp),
            color = NesTokens.colors.contentTextDefault
        )
        // A null subtitle skips both the text and its 8dp gap, but an empty string still takes up
        // that gap.
        if (subtitle != null) {
            NesText(
                text = subtitle,
                style = NesTokens.typography.bodyDefault,
                modifier = Modifier.padding(bottom = 8.dp),
                color = NesTokens.applied.formColorHelptext
            )
        }
        content?.invoke()
        if (showDivider) {
            NesDivider(
                type = NesDividerType.default,
                modifier = Modifier.padding(vertical = 24.dp)
            )
        }
    }
}
