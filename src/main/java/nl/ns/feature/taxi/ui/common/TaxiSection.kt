/*
 * Lays out a titled vertical block for the taxi screens, top-aligned and start-aligned. It shows a
 * bold extra-large heading, then an optional help-text subtitle, then optional caller content,
 * then an optional divider. The section's spacing below it comes either from the bottom padding or
 * from the divider, never both.
 */
package nl.ns.feature.taxi.ui.common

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
import nl.ns.nessie.typography.NesTypography

/**
 * Shared default gap below a section when no divider is drawn.
 */
val defaultBottomPadding: Dp = 48.dp

@Composable
fun TaxiSection(
    modifier: Modifier = Modifier,
    bottomPadding: Dp = defaultBottomPadding,
    title: String,
    subtitle: String? = null,
    showDivider: Boolean = false,
    content: @Composable (() -> Unit)? = null
) =
    Column(
        modifier = modifier.padding(bottom = if (showDivider) 0.dp else bottomPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        NesHeading(
            text = title,
            color = NesTokens.colors.contentTextDefault,
            textStyle = NesTypography.headingBoldXl,
            modifier = Modifier.padding(bottom = 16.dp)
        )
        // A null subtitle draws nothing, so its 12dp gap disappears too.
        subtitle?.let {
            NesText(
                text = it,
                color = NesTokens.applied.formColorHelptext,
                textStyle = NesTypography.textBase,
                modifier = Modifier.padding(bottom = 12.dp)
            )
        }
        content?.invoke()
        // With showDivider true the column's bottom padding is 0. The divider's 24dp vertical
        // padding then provides the spacing, for example 24dp instead of the default 48dp.
        if (showDivider) {
            NesDivider(
                type = NesDividerType.Default,
                modifier = Modifier.padding(vertical = 24.dp)
            )
        }
    }
