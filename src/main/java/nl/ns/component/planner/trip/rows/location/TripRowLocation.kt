/*
 * Renders one departure or arrival stop of a trip leg as a single row: a fixed-width time column,
 * a timeline stop marker, then the stop's location text. TripRowLocation picks the leg's origin or
 * destination by node type and passes that same node to both the time and destination composables,
 * so the two always describe the same stop. The row's own description and test tag replace all
 * semantics of its children. Two previews render a departure inside theme and clock providers, one
 * with a normal origin name and one with a long one.
 */
package nl.ns.component.planner.trip.rows.location

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isUnspecified
import nl.ns.component.common.compose.ProvideClock
import nl.ns.component.planner.timeline.legacy.TimelineSingleStop
import nl.ns.component.planner.trip.models.TEST_TRIP_ROW
import nl.ns.component.planner.trip.models.TripRow
import nl.ns.component.planner.trip.models.TripRowType
import nl.ns.component.planner.trip.rows.LegacyTripRowAccessibility
import nl.ns.component.planner.trip.rows.content.tripRowStartDefaultWidth
import nl.ns.component.planner.trip.rows.destination.legacy.TripRowDestination
import nl.ns.component.planner.trip.rows.time.legacy.TripRowTime
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.TEST_LEG_ORIGIN
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.theme.NesTheme

@Preview(showBackground = true)
@Composable
fun FirstDeparturePreview() {
    NesTheme {
        ProvideClock {
            TripRowLocation(
                tripRow = TEST_TRIP_ROW,
                nodeType = TripRowType.SingleNode.Departure,
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun FirstDepartureLongNamePreview() {
    // Only the origin name is changed, to show how the row lays out an unusually long location
    // name.
    val row = TEST_TRIP_ROW.copy(
        leg = TEST_LEG.copy(
            origin = TEST_LEG_ORIGIN.copy(name = "Rotterdam Centraal met extra lange beschrijving"),
        ),
    )
    NesTheme {
        ProvideClock {
            TripRowLocation(
                tripRow = row,
                nodeType = TripRowType.SingleNode.Departure,
            )
        }
    }
}

/**
 * A width of Dp.Unspecified makes the time column fall back to tripRowStartDefaultWidth; any other
 * value sizes that column exactly.
 */
@Composable
internal fun TripRowLocation(
    tripRow: TripRow,
    nodeType: TripRowType.SingleNode,
    modifier: Modifier = Modifier,
    width: Dp = Dp.Unspecified,
) {
    val accessibilityTripRowLocationDescription =
        LegacyTripRowAccessibility.getTripLegContentDescriptionComposable(leg = tripRow.leg)
    // Arrival uses the leg's destination and Departure its origin; the when has no else branch, so
    // a new SingleNode case will not compile until it is handled here.
    val nodeTime = when (nodeType) {
        TripRowType.SingleNode.Arrival -> tripRow.leg.destination
        TripRowType.SingleNode.Departure -> tripRow.leg.origin
    }
    // IntrinsicSize.Max sizes the row to its tallest child's maximum intrinsic height.
    Row(
        modifier = modifier
            .height(IntrinsicSize.Max)
            .clearAndSetSemantics {
                contentDescription = accessibilityTripRowLocationDescription
                // Gives UI tests a fixed tag per node type, since child semantics are cleared.
                testTag = when (nodeType) {
                    TripRowType.SingleNode.Departure -> "trip-row-departure"
                    TripRowType.SingleNode.Arrival -> "trip-row-arrival"
                }
            },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The time column takes only its own width; the caller's modifier applies to the outer
        // row alone.
        Box(
            modifier = Modifier.width(if (width.isUnspecified) tripRowStartDefaultWidth else width),
            contentAlignment = Alignment.Center,
        ) {
            TripRowTime(leg = tripRow.leg, node = nodeTime, modifier = Modifier, true)
        }
        // The stop marker is filled by tripRow.progress() and drawn dashed when the row is
        // disabled.
        TimelineSingleStop(
            modifier = Modifier.height(24.dp),
            fillPercentage = tripRow.progress(),
            color = tripRow.lineColor(),
            dashed = tripRow.disabled,
        )
        TripRowDestination(
            leg = tripRow.leg,
            node = nodeTime,
            modifier = Modifier.padding(start = NesLayout.spacing3),
        )
    }
}
