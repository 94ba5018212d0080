/*
 * Renders the arrival row of a trip leg in Compose by filling the time, timeline, content and icon
 * slots of TripRowContent from the leg and its destination. The showExitSide flag changes several
 * slots at once: it adds the exit side to the spoken description, shows the exit-side note, pins
 * the time to the top and shifts the timeline line offset from 3dp to -2dp. The whole row's
 * semantics are replaced by one description and test tag, so accessibility services read it as a
 * single item. The previews render a sample walk leg with exit side and time enabled.
 */
package nl.ns.component.planner.trip.rows.arrival.redesign

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.ns.component.planner.timeline.TimelineNodeBottom
import nl.ns.component.planner.track.PlatformIcon
import nl.ns.component.planner.trip.exitSideString
import nl.ns.component.planner.trip.models.TripRow
import nl.ns.component.planner.trip.rows.TripRowAccessibility
import nl.ns.component.planner.trip.rows.composables.TripRowNote
import nl.ns.component.planner.trip.rows.content.TripRowContent
import nl.ns.component.planner.trip.rows.destination.TripRowDestination
import nl.ns.component.planner.trip.rows.time.TripRowTime
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.theme.NesTheme

/**
 * Set on the row's replaced semantics node, so UI tests find the whole arrival row by this tag
 * rather than by its children.
 */
internal const val TEST_TAG_TRIP_ROW_ARRIVAL = "trip-row-arrival"

/**
 * When isClickable is false, no clickable modifier is added and onClick is never invoked.
 * contentWidth is passed to TripRowContent unchanged.
 */
@Composable
internal fun TripRowArrival(
    tripRow: TripRow,
    showExitSide: Boolean,
    showTime: Boolean,
    modifier: Modifier = Modifier,
    isClickable: Boolean = true,
    contentWidth: Dp = Dp.Unspecified,
    onClick: () -> Unit = {},
) {
    val exitSideString = tripRow.leg.exitSideString
    // listOfNotNull drops the null branch, so the extra info list is empty when showExitSide is
    // false and holds only the exit side string when it is true.
    val arrivalRowContentDescription = TripRowAccessibility.getTripLegContentDescriptionComposable(
        leg = tripRow.leg,
        additionalInfo = listOfNotNull(
            if (showExitSide) exitSideString else null
        ),
    )

    // The modifier order matters. The clickable modifier is applied before the bottom padding, so
    // the padded area also responds to taps. clearAndSetSemantics comes last and discards the
    // semantics of the time, destination and note children.
    TripRowContent(
        modifier = modifier
            .then(
                if (isClickable) Modifier.clickable(onClick = onClick)
                else Modifier
            )
            .padding(bottom = NesLayout.spacing4)
            .wrapContentHeight()
            .clearAndSetSemantics {
                // This is the only text accessibility services read for the row, because the
                // children's own semantics were cleared.
                contentDescription = arrivalRowContentDescription
                testTag = TEST_TAG_TRIP_ROW_ARRIVAL
            },
        contentWidth = contentWidth,
        time = {
            if (showTime) {
                // With the exit-side note shown under the destination, the time is aligned to the
                // top centre next to the destination line instead of being centred in the slot.
                TripRowTime(
                    leg = tripRow.leg,
                    destination = tripRow.leg.destination,
                    showDepartureLabel = true,
                    modifier = Modifier
                        .align(if (showExitSide) Alignment.TopCenter else Alignment.Center)
                        .padding(top = NesLayout.spacing2)
                )
            }
        },
        timeline = {
            TimelineNodeBottom(
                passed = tripRow.leg.isPrimaryTravelMethod(),
                progress = tripRow.progress(),
                lineColor = tripRow.lineColor(),
                disabled = tripRow.disabled,
                modifier = Modifier.fillMaxHeight(),
                lineOffset = if (showExitSide) -2.dp else 3.dp,
            )
        },
        content = {
            TripRowDestination(
                leg = tripRow.leg,
                destination = tripRow.leg.destination,
                modifier = Modifier
                    .padding(top = NesLayout.spacing2)
                    .fillMaxWidth(),
            )
            if (showExitSide) {
                // Shown under the same condition that adds the exit side to the description, so
                // the visible text and the spoken text stay in step.
                TripRowNote(leg = tripRow.leg, note = tripRow.leg.exitSideString)
            }
        },
        icon = {
            Box(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = NesLayout.spacing2),
                contentAlignment = Alignment.TopStart
            ) {
                // The box sits at the top centre of the icon slot with the same top padding as the
                // time and the destination, so the platform icon lines up with them.
                PlatformIcon(tripRow.leg, tripRow.leg.destination)
            }
        },
    )
}

/**
 * Every preview wraps the row in NesTheme and passes the same flags, with clicks enabled, exit
 * side shown and time shown.
 */
@Preview(showBackground = true)
@Composable
fun ArrivalCompact() {
    NesTheme {
        TripRowArrival(
            tripRow = TripRow(TripLeg.iapWalkSample),
            isClickable = true,
            showExitSide = true,
            showTime = true,
        )
    }
}

@Preview(showBackground = true)
@Composable
fun ArrivalWithSecondaryProductType() {
    NesTheme {
        TripRowArrival(
            tripRow = TripRow(TripLeg.iapWalkSample),
            isClickable = true,
            showExitSide = true,
            showTime = true,
        )
    }
}

@Preview(showBackground = true)
@Composable
fun ArrivalCompactWithSecondaryProductType() {
    NesTheme {
        TripRowArrival(
            tripRow = TripRow(TripLeg.iapWalkSample),
            isClickable = true,
            showExitSide = true,
            showTime = true,
        )
    }
}

@Preview(showBackground = true)
@Composable
fun ArrivalInRotterdam() {
    NesTheme {
        TripRowArrival(
            tripRow = TripRow(TripLeg.iapWalkSample),
            isClickable = true,
            showExitSide = true,
            showTime = true,
        )
    }
}

@Preview(showBackground = true)
@Composable
fun ArrivalInRotterdamWithExitSide() {
    NesTheme {
        TripRowArrival(
            tripRow = TripRow(TripLeg.iapWalkSample),
            isClickable = true,
            showExitSide = true,
            showTime = true,
        )
    }
}

@Preview(showBackground = true)
@Composable
fun ArrivalInRotterdamCancelled() {
    NesTheme {
        // This is the only preview that changes the sample leg. It uses a data class copy with
        // cancelled set to true.
        TripRowArrival(
            tripRow = TripRow(TripLeg.iapWalkSample.copy(cancelled = true)),
            isClickable = true,
            showExitSide = true,
            showTime = true,
        )
    }
}
