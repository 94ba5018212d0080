/*
 * Shows the track or platform label of one trip node in a trip row, and shows nothing when
 * getTrackString gives no text for that node and the leg's product. TripRowTrack reads the
 * platform context itself and asks getTextColor for the colour. The colour is either the leg's
 * override colour or a critical colour when the node's track has changed. The previews cover a
 * cancelled leg, a plain train, a bus and a leg that has both a style and a changed track.
 */
package nl.ns.component.planner.trip.rows.composables.legacy

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.ns.component.planner.track.legacy.getTrackString
import nl.ns.component.planner.trip.overrideColor
import nl.ns.core.travelplanner.domain.model.Leg
import nl.ns.core.travelplanner.domain.model.LegStyle
import nl.ns.core.travelplanner.domain.model.LegStyleScope
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.TEST_LEG_CANCELLED
import nl.ns.core.travelplanner.domain.model.TEST_PRODUCT_BUS
import nl.ns.core.travelplanner.domain.model.TripNode
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
fun TripRowTrack(
    leg: Leg,
    node: TripNode,
    modifier: Modifier = Modifier,
) {
    // The leg's product goes in with the node, so the same node can give different text for a
    // train or a bus leg.
    val trackString = getTrackString(LocalContext.current, node, leg.product)
    // A null result emits no composable at all, so the modifier's fixed size is not applied
    // either.
    if (trackString != null) {
        NesText(
            text = trackString,
            modifier = modifier,
            color = getTextColor(leg, node),
            style = NesTypography.textSm,
        )
    }
}

// The leg's override color wins; otherwise a changed track is highlighted as critical.
@Composable
private fun getTextColor(leg: Leg?, node: TripNode?) =
    overrideColor(leg)
        .takeIf { it != null && it != Color.Unspecified }
        ?: if (node?.actualTrack != null && node.actualTrack != node.plannedTrack) {
            // Example: planned "1" and actual "5a" differ, so the text turns critical; an actual
            // track that is null counts as no change.
            NesTokens.colors.systemCriticalDefault
        } else {
            // Also used when node is null or the actual track equals the planned one.
            NesTokens.colors.contentTextDefault
        }

@Preview(showBackground = true)
@Composable
fun CancelledTrain() = NesTheme {
    TripRowTrack(
        modifier = Modifier.size(64.dp),
        leg = TEST_LEG_CANCELLED,
        node = TripNode(plannedTrack = "1", name = "Apeldoorn"),
    )
}

@Preview(showBackground = true)
@Composable
fun TrainOnTrack1() = NesTheme {
    TripRowTrack(
        modifier = Modifier.size(64.dp),
        leg = TEST_LEG,
        node = TripNode(plannedTrack = "1", name = "Arnhem"),
    )
}

@Preview(showBackground = true)
@Composable
fun BusOnPlatform1() = NesTheme {
    TripRowTrack(
        modifier = Modifier.size(64.dp),
        leg = TEST_LEG.copy(product = TEST_PRODUCT_BUS),
        node = TripNode(plannedTrack = "1", name = "Den Haag Hollands Spoor"),
    )
}

@Preview(showBackground = true)
@Composable
fun TrainAlteredTrack() = NesTheme {
    // The leg style and a changed track are set together, so the override branch must win over the
    // critical highlight.
    TripRowTrack(
        modifier = Modifier.size(64.dp),
        leg = TEST_LEG.copy(style = LegStyle("system-critical-default", LegStyleScope.ENTIRE_LEG)),
        node = TripNode(plannedTrack = "1").copy(
            actualTrack = "5a",
        ),
    )
}
