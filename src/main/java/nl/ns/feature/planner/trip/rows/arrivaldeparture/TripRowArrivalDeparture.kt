/*
 * Draws one trip-planner row for a stop where one leg ends and the next leg begins.
 * TripRowArrivalDeparture takes two consecutive TripRow values and fills the slots of
 * TripRowContent: times, timeline node, stop details and track. Arrival data comes from the first
 * leg and departure data from the second.
 */
package nl.ns.feature.planner.trip.rows.arrivaldeparture

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.ns.component.planner.timeline.TimelineNodeMiddle
import nl.ns.feature.planner.trip.models.TripRow
import nl.ns.feature.planner.trip.rows.TRIP_ROW_STOP_VERTICAL_SPACING
import nl.ns.feature.planner.trip.rows.TripRowAccessibility
import nl.ns.feature.planner.trip.rows.composables.TripRowDestination
import nl.ns.feature.planner.trip.rows.composables.TripRowNote
import nl.ns.feature.planner.trip.rows.composables.TripRowTime
import nl.ns.feature.planner.trip.rows.composables.TripRowTrack
import nl.ns.feature.planner.trip.rows.content.TripRowContent
import nl.ns.nessie.theme.NesTheme

@Composable
@Preview(showBackground = true)
fun ArrivalAtRotterdamStation() {
    NesTheme {
    }
}

@Composable
@Preview(showBackground = true)
fun ArrivalAtRotterdamStationCancelled() {
    NesTheme {
    }
}

@Composable
@Preview(showBackground = true)
fun ArriveAtStationWithTravelAssistance() {
    NesTheme {
    }
}

/**
 * Row that shows the arrival of [tripRow] and the departure of [nextTripRow] at the same stop.
 * The times column is only shown when [showTimes] is set.
 */
@Composable
internal fun TripRowArrivalDeparture(
    tripRow: TripRow,
    nextTripRow: TripRow,
    showTimes: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // Built from both legs so a screen reader announces arrival and departure together.
    // clearAndSetSemantics below replaces the children's own semantics with this single
    // description.
    val contentDescription = TripRowAccessibility.getContentDescriptionComposable(tripRow.leg, nextTripRow.leg)

    // The three lambdas and the trailing one are passed by position, so they must keep
    // TripRowContent's parameter order: times, timeline, details, then track.
    TripRowContent(
        modifier
            .clickable { onClick() }
            .clearAndSetSemantics { this.contentDescription = contentDescription },
        PaddingValues(vertical = TRIP_ROW_STOP_VERTICAL_SPACING),
        {
            if (showTimes) {
                // With fillMaxHeight and SpaceBetween, the arrival time sits at the top of the row
                // and the departure time at the bottom.
                Column(
                    modifier = Modifier.fillMaxHeight(),
                    verticalArrangement = Arrangement.SpaceBetween,
                ) {
                    // Arrival time is read at this leg's destination and departure time at the
                    // next leg's origin. The Boolean is false for the first call and true for the
                    // second.
                    TripRowTime(tripRow.leg, tripRow.leg.destination, Modifier, false)
                    TripRowTime(nextTripRow.leg, nextTripRow.leg.origin, Modifier, true)
                }
            }
        },
        {
            // Each side of the node takes its own leg's walking flag, progress, colour and
            // disabled state, so the two halves can differ.
            TimelineNodeMiddle(
                Modifier.fillMaxHeight(),
                tripRow.leg.isWalking,
                nextTripRow.leg.isWalking,
                tripRow.progress(),
                nextTripRow.progress(),
                tripRow.lineColor(),
                nextTripRow.lineColor(),
                previousDisabled = tripRow.disabled,
                nextDisabled = nextTripRow.disabled,
            )
        },
        {
            // Both notes pass tripRow.leg as the first argument, even the second note, whose text
            // comes from the next leg's origin note.
            TripRowNote(
                tripRow.leg,
                tripRow.leg.destinationNote?.value,
                Modifier.padding(bottom = 4.dp),
            )
            // The stop name shown is the next leg's origin.
            TripRowDestination(nextTripRow.leg, nextTripRow.leg.origin)
            TripRowNote(
                tripRow.leg,
                nextTripRow.leg.originNote?.value,
                Modifier.padding(top = 4.dp),
            )
        },
    ) {
        // The track shown is the next leg's departure track at its origin.
        TripRowTrack(nextTripRow.leg, nextTripRow.leg.origin)
    }
}
