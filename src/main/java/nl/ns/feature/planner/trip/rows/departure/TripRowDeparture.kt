/*
 * Draws the departure (origin) row of a trip leg as one clickable Compose row. TripRowDeparture
 * takes the leg from the TripRow and fills the four slots of TripRowContent: an optional time, a
 * top timeline node, the origin name with its note, and a platform indicator. The row's child
 * semantics are replaced by a single accessibility description built from the leg and its origin
 * note. That single node carries TEST_TAG_TRIP_ROW_DEPARTURE.
 */
package nl.ns.feature.planner.trip.rows.departure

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
import nl.ns.component.planner.timeline.TimelineNodeTop
import nl.ns.component.planner.trip.content.TripRowContent
import nl.ns.component.planner.trip.content.destination.TripRowDestination
import nl.ns.component.planner.trip.content.time.TripRowTime
import nl.ns.feature.planner.trip.models.TripRow
import nl.ns.feature.planner.trip.rows.TRIP_ROW_STOP_VERTICAL_SPACING
import nl.ns.feature.planner.trip.rows.TripRowAccessibility
import nl.ns.feature.planner.trip.rows.composables.PlatformIndicator
import nl.ns.feature.planner.trip.rows.composables.TripRowNote
import nl.ns.nessie.theme.NesTheme

/**
 * UI tests can find the row by this tag, because it sits on the one semantics node the row
 * exposes.
 */
internal const val TEST_TAG_TRIP_ROW_DEPARTURE = "trip-row-departure"

@Composable
internal fun TripRowDeparture(
    tripRow: TripRow,
    showTime: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
) {
    val line = tripRow.leg
    // This is null when the leg has no origin note. The same value feeds both the spoken
    // description and TripRowNote, so the two always match. listOfNotNull turns a null note into
    // an empty notes list.
    val note = tripRow.leg.originNote?.value
    val contentDescription = TripRowAccessibility.getContentDescriptionComposable(
        leg = tripRow.leg,
        notes = listOfNotNull(note),
    )

    // An enabled row is at least the theme's minimum touch target high. A disabled row gets
    // Dp.Unspecified, so it has no minimum height and its click is turned off.
    TripRowContent(
        modifier = modifier
            .heightIn(min = if (enabled) NesTheme.dimens.minimum_touch_target else Dp.Unspecified)
            .clickable(
                enabled = enabled,
                onClick = onClick,
            )
            .clearAndSetSemantics {
                // clearAndSetSemantics drops the semantics of the time, name, note and platform
                // children. This description is therefore the only text a screen reader announces
                // for the whole row.
                this.contentDescription = contentDescription
                this.testTag = TEST_TAG_TRIP_ROW_DEPARTURE
            },
        contentPadding = PaddingValues(vertical = TRIP_ROW_STOP_VERTICAL_SPACING),
        icon = {
            if (showTime) {
                // When showTime is false, the icon lambda draws nothing, but the slot is still
                // passed to TripRowContent.
                TripRowTime(
                    leg = line,
                    stop = tripRow.leg.origin,
                    isOriginNote = true,
                )
            }
        },
        line = {
            TimelineNodeTop(
                progress = tripRow.progress(),
                disabled = tripRow.disabled,
                isPrimaryTravelMethod = tripRow.leg.isPrimaryTravelMethod,
                lineColor = tripRow.lineColor(),
                modifier = Modifier.fillMaxHeight(),
            )
        },
        content = {
            TripRowDestination(line = line, stop = tripRow.leg.origin)
            TripRowNote(
                leg = line, note = note, modifier = Modifier.padding(top = NesTheme.dimens.spacing_1),
            )
        },
        platform = {
            PlatformIndicator(
                leg = line,
                stop = tripRow.leg.origin,
            )
        },
    )
}

// region Preview
@Preview(showBackground = true)
@Composable
internal fun DepartureFromRotterdam() {
    NesTheme {
    }
}

@Preview(showBackground = true)
@Composable
internal fun DepartureFromRotterdamCancelled() {
    NesTheme {
    }
}

@Preview(showBackground = true)
@Composable
internal fun DepartureWithTravelAssistance() {
    NesTheme {

    }
}

// endregion Preview
