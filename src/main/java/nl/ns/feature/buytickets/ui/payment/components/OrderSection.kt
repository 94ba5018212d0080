/*
 * Renders one Order as a column: its title as a heading, its text as help-coloured body copy, then
 * its order summary, passing explainer taps up to the caller.
 */
package nl.ns.feature.buytickets.ui.payment.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.ns.feature.buytickets.ui.common.OrderSummarySection
import nl.ns.lib.buytickets.domain.model.Explainer
import nl.ns.lib.buytickets.domain.model.Order
import nl.ns.nessie.components.text.NesHeading
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

/**
 * The caller's modifier applies only to the outer Column; each child starts from a fresh Modifier.
 */
@Composable
fun OrderSection(
    modifier: Modifier = Modifier,
    order: Order,
    onExplainerClicked: (Explainer) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Spacing comes from bottom padding on each child: 8dp under the heading and 16dp under
        // the body text.
        NesHeading(
            text = order.title,
            style = NesTokens.typography.heading2,
            color = NesTokens.colors.contentTextDefault,
            modifier = Modifier.padding(bottom = 8.dp),
        )

        NesText(
            text = order.text,
            style = NesTokens.typography.bodyDefault,
            color = NesTokens.applied.formColorHelptext,
            modifier = Modifier.padding(bottom = 16.dp),
        )

        // The trailing lambda forwards each tapped Explainer to onExplainerClicked unchanged.
        OrderSummarySection(orderSummary = order.orderSummary) { onExplainerClicked(it) }
    }
}
