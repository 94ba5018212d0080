/*
 * Renders the arrival row of a trip leg, with four previews that pass sample legs through the
 * theme. TripRowArrival first builds one accessibility description from the leg and its notes. It
 * then hands slot lambdas for time, timeline node, destination with notes, and platform to
 * TripRowContent. The showExitSide flag drives both the visible exit-side note and the spoken one,
 * so the two stay in step.
 */
package nl.ns.feature.planner.trip.rows.arrival

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import nl.ns.component.planner.timeline.TimelineNodeBottom
import nl.ns.component.planner.trip.content.TripRowContent
import nl.ns.component.planner.trip.content.destination.TripRowDestination
import nl.ns.component.planner.trip.content.time.TripRowTime
import nl.ns.feature.planner.trip.leg.exitSideString
import nl.ns.feature.planner.trip.models.TripRow
import nl.ns.feature.planner.trip.rows.TRIP_ROW_STOP_VERTICAL_SPACING
import nl.ns.feature.planner.trip.rows.TripRowAccessibility
import nl.ns.feature.planner.trip.rows.composables.PlatformIndicator
import nl.ns.feature.planner.trip.rows.composables.TripRowNote
import nl.ns.nessie.theme.NesTheme

/**
 * Tag set in the row's replaced semantics, so UI tests find the arrival row as a single node
 * rather than its children.
 */
internal const val TEST_TAG_TRIP_ROW_ARRIVAL = "trip-row-arrival"

@Composable
@Preview(showBackground = true)
fun ArrivalInRotterdam() {
    NesTheme {
        // The previews differ only in the sample leg and showExitSide; showTime is true in each of
        // them.
        TripRowArrival(tripRowPreviewLegs.previewArrivalInRotterdam, showExitSide = false, showTime = true)
    }
}

@Composable
@Preview(showBackground = true)
fun ArrivalInRotterdamWithExitSide() {
    NesTheme {
        TripRowArrival(tripRowPreviewLegs.previewArrivalInRotterdamWithExitSide, showExitSide = true, showTime = true)
    }
}

@Composable
@Preview(showBackground = true)
fun ArrivalInRotterdamCancelled() {
    NesTheme {
        TripRowArrival(tripRowPreviewLegs.previewArrivalCancelled, showExitSide = false, showTime = true)
    }
}

@Composable
@Preview(showBackground = true)
fun ArrivalWithTravelAssistance() {
    NesTheme {
        TripRowArrival(tripRowPreviewLegs.previewArrivalWithTravelAssistance, showExitSide = false, showTime = true)
    }
}

@Composable
internal fun TripRowArrival(tripRow: TripRow, showExitSide: Boolean, showTime: Boolean, modifier: Modifier = Modifier, isClickable: Boolean = true, onClick: () -> Unit = {}) {
    // destinationNote may be null, and listOfNotNull then leaves it out of the spoken notes.
    val stopNote = tripRow.leg.destinationNote?.value
    // The exit side is only announced when it is shown
    val accessibilityText = TripRowAccessibility.getContentDescriptionComposable(
        tripRow.leg,
        notes = listOfNotNull(tripRow.leg.exitSideString.takeIf { showExitSide }, stopNote),
    )

    // The minimum touch-target height applies only when clickable; Dp.Unspecified sets no minimum
    // otherwise. clearAndSetSemantics drops the children's semantics, so a screen reader reads the
    // single prepared description instead of each time, destination and note on its own.
    TripRowContent(
        modifier = modifier
            .heightIn(min = if (isClickable) NesTheme.dimens.minimum_touch_target else Dp.Unspecified)
            .clickable(onClick = onClick, enabled = isClickable)
            .clearAndSetSemantics {
                // Computed outside the semantics block, so the description and the visible notes
                // come from the same showExitSide and stopNote values.
                contentDescription = accessibilityText
                testTag = TEST_TAG_TRIP_ROW_ARRIVAL
            },
        PaddingValues(vertical = TRIP_ROW_STOP_VERTICAL_SPACING),
        time = {
            if (showTime) TripRowTime(tripRow.leg, tripRow.leg.destination, isArrival = true)
        },
        graph = {
            TimelineNodeBottom(Modifier.fillMaxHeight(), tripRow.leg.isPrimaryTravelMethod, tripRow.progress(), tripRow.lineColor(), disabled = tripRow.disabled)
        },
        content = {
            TripRowDestination(tripRow.leg, tripRow.leg.destination)
            if (showExitSide) {
                // The exit-side note sits above the stop note, and each gets the same spacing_1
                // top padding.
                TripRowNote(tripRow.leg, note = tripRow.leg.exitSideString, modifier = Modifier.padding(top = NesTheme.dimens.spacing_1))
            }
            TripRowNote(tripRow.leg, note = stopNote, modifier = Modifier.padding(top = NesTheme.dimens.spacing_1))
        },
        platform = {
            PlatformIndicator(tripRow.leg, tripRow.leg.destination)
        },
    )
}
