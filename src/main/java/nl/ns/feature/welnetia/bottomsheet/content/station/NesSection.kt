/*
 * Draws an optional heading with 8 dp of space below it, then a default divider, stacked in a
 * Column.
 */
package nl.ns.feature.welnetia.bottomsheet.content.station

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.text.NesHeading
import nl.ns.nessie.theme.NesTokens

/**
 * Starts a section of a list: its title, when there is one, above a divider.
 */
@Composable
internal fun NesSection(sectionTitle: String?) {
    Column {
        // With a null title only the divider is drawn, so a section without a heading still gets a
        // visible break.
        sectionTitle?.let {
            NesHeading(
                text = it,
                style = NesTokens.typography.heading4.toTextStyle(),
                modifier = Modifier.padding(bottom = 8.dp),
            )
        }
        NesDivider(type = NesDividerType.default)
    }
}
