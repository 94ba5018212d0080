/*
 * Lists the stops of an order's route, with each leg's carrier indented beneath the stop it starts
 * from.
 */
package nl.ns.feature.buytickets.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.ns.lib.buytickets.domain.model.Node
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

/**
 * The stops of a route from top to bottom, each with the carrier that runs the leg after it;
 * without showDeparture the first stop is left out.
 */
@Composable
fun OrderRoute(
    nodes: List<Node>,
    modifier: Modifier = Modifier,
    showDeparture: Boolean = true,
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // For stops A(c1), B(c2), C this shows A, c1, B, c2, C. With showDeparture false, the name
        // A is hidden but c1 still shows.
        nodes.forEachIndexed { index, node ->
            if (index > 0 || showDeparture) {
                NesText(
                    node.name,
                    style = NesTokens.typography.bodyDefaultStrong,
                    color = NesTokens.colors.contentTextStrong,
                )
            }
            // The last stop's carrier is never shown, as no leg follows it; a null carrier shows
            // nothing.
            node.carrier?.takeIf { index < nodes.lastIndex }?.let { carrier ->
                NesText(
                    carrier,
                    style = NesTokens.typography.bodyDefault,
                    color = NesTokens.colors.contentTextDefault,
                    modifier = Modifier.padding(start = 16.dp),
                )
            }
        }
    }
}
