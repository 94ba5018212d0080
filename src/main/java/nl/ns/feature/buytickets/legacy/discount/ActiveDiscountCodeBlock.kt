/*
 * Renders a two-line block: a small, subtle caption above the discount code in bold base text,
 * stacked from the top and aligned to the start. Both strings are shown as given.
 */
package nl.ns.feature.buytickets.legacy.discount

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
fun ActiveDiscountCodeBlock(
    title: String,
    discountCode: String
) {
    // Wraps its own NesTheme so the NesTheme.colors lookups below read from that theme.
    NesTheme {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            NesText(
                text = title,
                modifier = Modifier.padding(vertical = 4.dp),
                color = NesTheme.colors.textSubtle,
                style = NesTypography.textSm
            )
            // Uses the same 4 dp vertical padding as the title, so the two texts end up 8 dp
            // apart.
            NesText(
                text = discountCode,
                modifier = Modifier.padding(vertical = 4.dp),
                color = NesTheme.colors.textHeading,
                style = NesTypography.textBoldBase
            )
        }
    }
}
