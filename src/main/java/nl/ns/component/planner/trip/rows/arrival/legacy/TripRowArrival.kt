/*
 * Draws the arrival row for one trip leg, meaning the point where the leg reaches its destination.
 * TripRowArrival builds one spoken description for the row, picks its top and bottom padding and
 * its minimum height, and then fills the four slots of TripRowContent from the leg's destination
 * node: time, a bottom timeline node, the destination with an optional exit-side note, and the
 * track. The preview functions wrap it in NesTheme and pass copies of the test leg with single
 * fields changed, so each variant can be inspected on its own.
 */
package nl.ns.component.planner.trip.rows.arrival.legacy

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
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
import nl.ns.component.planner.timeline.legacy.TimelineNodeBottom
import nl.ns.component.planner.trip.exitSideString
import nl.ns.component.planner.trip.models.TEST_TRIP_ROW
import nl.ns.component.planner.trip.models.TripRow
import nl.ns.component.planner.trip.rows.LegacyTripRowAccessibility
import nl.ns.component.planner.trip.rows.tripRowMinHeight
import nl.ns.component.planner.trip.rows.tripRowPaddingVertical
import nl.ns.component.planner.trip.rows.tripRowPaddingVerticalCompact
import nl.ns.component.planner.trip.rows.composables.TripRowNote
import nl.ns.component.planner.trip.rows.composables.legacy.TripRowTrack
import nl.ns.component.planner.trip.rows.content.legacy.TripRowContent
import nl.ns.component.planner.trip.rows.destination.legacy.TripRowDestination
import nl.ns.component.planner.trip.rows.time.legacy.TripRowTime
import nl.ns.core.travelplanner.domain.model.ExitSide
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.TEST_LEG_CANCELLED
import nl.ns.core.travelplanner.domain.model.TEST_PRODUCT_SPRINTER
import nl.ns.nessie.theme.NesTheme

/**
 * Set inside the row's replaced semantics, so UI tests find the whole arrival row as one node
 * under this tag.
 */
const val TEST_TAG_TRIP_ROW_ARRIVAL = "trip-row-arrival"

/**
 * Preview where the destination's planned time is cleared, showing how the time slot and row
 * render without it.
 */
@Preview(showBackground = true)
@Composable
fun ArrivalCompact() {
    NesTheme {
        Column {
            TripRowArrival(
                tripRow = TEST_TRIP_ROW.copy(
                    leg = TEST_LEG.copy(destination = TEST_LEG.destination.copy(plannedDateTime = null)),
                ),
                showTime = true,
                showExitSide = true,
            )
        }
    }
}

/**
 * Preview with the actual time copied from the planned time, and with the exit-side note turned
 * off.
 */
@Preview(showBackground = true)
@Composable
fun ArrivalInRotterdam() {
    NesTheme {
        Column {
            TripRowArrival(
                tripRow = TEST_TRIP_ROW.copy(
                    leg = TEST_LEG.copy(destination = TEST_LEG.destination.copy(actualDateTime = TEST_LEG.destination.plannedDateTime)),
                ),
                showTime = true,
                showExitSide = false,
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun ArrivalInRotterdamWithExitSide() {
    NesTheme {
        Column {
            // The exit side is known here, so the preview shows it in the note.
            TripRowArrival(
                tripRow = TEST_TRIP_ROW.copy(
                    leg = TEST_LEG.copy(
                        destination = TEST_LEG.destination.copy(
                            actualDateTime = TEST_LEG.destination.plannedDateTime,
                            exitSide = ExitSide.LEFT,
                        )
                    ),
                ),
                showTime = true,
                showExitSide = true,
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun ArrivalInRotterdamCancelled() {
    NesTheme {
        Column {
            // Only the cancelled status affects how the row looks.
            TripRowArrival(
                tripRow = TEST_TRIP_ROW.copy(
                    leg = TEST_LEG_CANCELLED,
                ),
                showTime = true,
                showExitSide = true,
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun ArrivalWithSecondaryProductType() {
    NesTheme {
        Column {
            // A sprinter product, and the real time is cleared so only the planned time is used.
            TripRowArrival(
                tripRow = TEST_TRIP_ROW.copy(
                    leg = TEST_LEG.copy(
                        product = TEST_PRODUCT_SPRINTER,
                        destination = TEST_LEG.destination.copy(actualDateTime = null),
                    ),
                ),
                showTime = true,
                showExitSide = true,
            )
        }
    }
}

/**
 * Same as the sprinter preview above, but it clears the planned time instead of the actual time.
 */
@Preview(showBackground = true)
@Composable
fun ArrivalCompactWithSecondaryProductType() {
    NesTheme {
        Column {
            TripRowArrival(
                tripRow = TEST_TRIP_ROW.copy(
                    leg = TEST_LEG.copy(
                        product = TEST_PRODUCT_SPRINTER,
                        destination = TEST_LEG.destination.copy(plannedDateTime = null),
                    ),
                ),
                showTime = true,
                showExitSide = true,
            )
        }
    }
}

/**
 * The caller decides, through the two flags, whether the time and the exit-side note appear. A
 * click is only wired up when isClickable is true. Otherwise onClick is ignored.
 */
@Suppress("LongMethod")
@Composable
internal fun TripRowArrival(
    tripRow: TripRow,
    showExitSide: Boolean,
    showTime: Boolean,
    modifier: Modifier = Modifier,
    isClickable: Boolean = true,
    contentEndSpacing: Dp = Dp.Unspecified,
    onClick: () -> Unit = {},
) {
    val leg = tripRow.leg

    // The exit-side text is added to the spoken description only when showExitSide is true.
    // Otherwise takeIf yields null, listOfNotNull drops it, and the extra information list is
    // empty.
    val description = LegacyTripRowAccessibility.getTripLegContentDescriptionComposable(
        arrivalLeg = leg,
        additionalInformation = listOfNotNull(
            tripRow.leg.exitSideString.takeIf { showExitSide },
        ),
    )

    // Primary travel legs get the regular top padding, and secondary ones get the compact padding.
    val topPadding =
        if (tripRow.leg.isPrimaryTravelMethod) {
            tripRowPaddingVertical
        } else {
            tripRowPaddingVerticalCompact
        }

    // The last row of the trip gets the regular padding at the bottom
    val bottomPadding =
        if (tripRow.nextLeg == null && tripRow.rowIndex == tripRow.amountOfRows - 1) {
            // The regular padding applies only when both checks hold. For example, rowIndex 4 with
            // amountOfRows 5 and no nextLeg gets it, but the same index gets compact padding if a
            // next leg follows.
            tripRowPaddingVertical
        } else {
            tripRowPaddingVerticalCompact
        }

    // A clickable row must be at least as tall as the theme's minimum touch target, so the
    // tappable area is big enough. Rows that can't be clicked use the smaller trip row minimum.
    val minHeight: Dp = if (isClickable) {
        NesTheme.dimens.minimum_touch_target
    } else {
        tripRowMinHeight
    }

    // heightIn comes before clickable, so the click area covers the full minimum height.
    // clearAndSetSemantics removes the semantics of the time, destination, note and track
    // children, so accessibility services read only this single description. The test tag is set
    // inside the same block so that it sits on that merged node.
    val contentModifier = modifier
        .heightIn(min = minHeight)
        .then(if (isClickable) Modifier.clickable(onClick = onClick) else Modifier)
        .clearAndSetSemantics {
            contentDescription = description
            testTag = TEST_TAG_TRIP_ROW_ARRIVAL
        }

    // The timeline node's offset is half the difference between the top and bottom padding. If the
    // two match, it is zero. For example, a top of 16 dp and a bottom of 8 dp would give 4 dp.
    // This keeps the node aligned when the padding is uneven.
    TripRowContent(
        modifier = contentModifier,
        values = PaddingValues(top = topPadding, bottom = bottomPadding),
        contentEndSpacing = contentEndSpacing,
        startContent = {
            if (showTime) {
                // When showTime is false, the start slot stays empty and only the other slots are
                // drawn.
                TripRowTime(
                    leg = tripRow.leg,
                    node = tripRow.leg.destination,
                )
            }
        },
        timelineContent = {
            TimelineNodeBottom(
                modifier = Modifier.fillMaxHeight(),
                isSecondary = !tripRow.leg.isPrimaryTravelMethod,
                progress = tripRow.progress(),
                lineColor = tripRow.lineColor(),
                offset = (topPadding - bottomPadding) / 2,
            )
        },
        middleContent = {
            TripRowDestination(
                leg = tripRow.leg,
                node = tripRow.leg.destination,
            )
            if (showExitSide) {
                // The note uses the same exitSideString as the spoken description, so the visible
                // text and the announced text match whenever the note is shown.
                TripRowNote(
                    leg = tripRow.leg,
                    note = leg.exitSideString,
                    modifier = Modifier.padding(top = NesTheme.dimens.spacing_1),
                )
            }
        },
        endContent = {
            TripRowTrack(
                leg = tripRow.leg,
                node = tripRow.leg.destination,
            )
        },
    )
}
