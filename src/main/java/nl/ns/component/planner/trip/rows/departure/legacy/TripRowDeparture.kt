/*
 * Draws one departure row of a legacy trip card from a TripRow. Vertical padding is picked from
 * the row's position and the leg's kind, and the same values set both the row's padding and the
 * timeline node's bottom line width. The origin node of the leg feeds the time, destination and
 * track slots of TripRowContent. The whole row is exposed to accessibility services as one node,
 * with a single description and test tag. The previews below show it with the time missing, a
 * sprinter product and a cancelled leg.
 */
package nl.ns.component.planner.trip.rows.departure.legacy

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import nl.ns.component.planner.timeline.legacy.TimelineNodeTop
import nl.ns.component.planner.trip.models.TEST_TRIP_ROW
import nl.ns.component.planner.trip.models.TripRow
import nl.ns.component.planner.trip.models.TripRowType
import nl.ns.component.planner.trip.rows.LegacyTripRowAccessibility
import nl.ns.component.planner.trip.rows.tripRowMinHeight
import nl.ns.component.planner.trip.rows.tripRowPaddingVertical
import nl.ns.component.planner.trip.rows.tripRowPaddingVerticalCompact
import nl.ns.component.planner.trip.rows.composables.legacy.TripRowTrack
import nl.ns.component.planner.trip.rows.content.legacy.TripRowContent
import nl.ns.component.planner.trip.rows.destination.legacy.TripRowDestination
import nl.ns.component.planner.trip.rows.time.legacy.TripRowTime
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.TEST_LEG_CANCELLED
import nl.ns.core.travelplanner.domain.model.TEST_PRODUCT_SPRINTER
import nl.ns.nessie.theme.NesTheme

/**
 * This is the only test tag on the row, because clearAndSetSemantics drops the semantics of every
 * child.
 */
internal const val TEST_TAG_TRIP_ROW_DEPARTURE = "trip-row-departure"

/**
 * A row component for the departure in the trip card shown in the legacy trip cards.
 * It stacks the time, track, vertical line, and destination of the travel legs.
 *
 * @param tripRow The single leg of a trip to show.
 * @param showTime Whether to show the time of the trip row.
 * @param isClickable Whether the trip row is clickable or not. If the trip row is clickable, a strict minimum
 * height is applied.
 * @param contentEndSpacing The spacing between the time and the body of the column.
 * @param modifier The modifier to be applied to the layout.
 * @param onClick The action performed when the trip row is clicked.
 */
@Composable
public fun TripRowDeparture(
    tripRow: TripRow,
    showTime: Boolean,
    modifier: Modifier = Modifier,
    isClickable: Boolean = true,
    contentEndSpacing: Dp = Dp.Unspecified,
    onClick: () -> Unit = {},
) {
    // Only the very first row of the trip gets the full top padding: there must be no previous leg
    // and the row index must be 0. A first leg at a later index, or index 0 after a previous leg,
    // gets the compact value.
    val topPadding =
        if (tripRow.previousLeg == null && tripRow.rowIndex == 0) {
            tripRowPaddingVertical
        } else {
            tripRowPaddingVerticalCompact
        }

    // The gap between this and topPadding, halved, becomes the timeline node's bottomLineWidth.
    // With a full top and compact bottom, the width is half the difference. When both paddings are
    // the same, the width is 0.
    val bottomPadding =
        if (tripRow.leg.isPrimaryTravelMethod) {
            tripRowPaddingVertical
        } else {
            tripRowPaddingVerticalCompact
        }

    // The description is built from the leg only. It is what screen readers announce, since the
    // children's own semantics are cleared below.
    val description = LegacyTripRowAccessibility.getTripLegContentDescriptionComposable(departureLeg = tripRow.leg)

    // A clickable row must be at least the theme's minimum touch target in height, while other
    // rows use tripRowMinHeight. The click modifier is added only when isClickable is true, so
    // onClick is never attached otherwise.
    TripRowContent(
        modifier =
            modifier
                .heightIn(
                    min = if (isClickable) NesTheme.dimens.minimum_touch_target else tripRowMinHeight,
                )
                .then(if (isClickable) Modifier.clickable(onClick = onClick) else Modifier)
                .clearAndSetSemantics {
                    contentDescription = description
                    testTag = TEST_TAG_TRIP_ROW_DEPARTURE
                },
        contentEndSpacing = contentEndSpacing,
        values = PaddingValues(top = topPadding, bottom = bottomPadding),
        startContent = {
            if (showTime) {
                // When showTime is false the start slot is still passed, but it stays empty.
                TripRowTime(
                    leg = tripRow.leg,
                    node = tripRow.leg.origin,
                )
            }
        },
        timelineContent = {
            TimelineNodeTop(
                modifier = Modifier.fillMaxHeight(),
                progress = tripRow.progress(),
                lineColor = tripRow.lineColor(),
                bottomLineWidth = (topPadding - bottomPadding) / 2,
            )
        },
        middleContent = {
            TripRowDestination(
                leg = tripRow.leg,
                node = tripRow.leg.origin,
            )
        },
        endContent = {
            TripRowTrack(
                leg = tripRow.leg,
                node = tripRow.leg.origin,
            )
        },
    )
}

/**
 * This preview shows the default test row typed as a departure.
 */
@Preview(showBackground = true)
@Composable
internal fun DepartureFromRotterdam() {
    NesTheme {
        TripRowDeparture(tripRow = TEST_TRIP_ROW.copy(type = TripRowType.Departure), showTime = true)
    }
}

/**
 * Clearing the origin's planned time shows how the row looks with no departure time value.
 */
@Preview(showBackground = true)
@Composable
internal fun DepartureCompactPreview() {
    NesTheme {
        TripRowDeparture(tripRow = TEST_TRIP_ROW.copy(type = TripRowType.Departure, leg = TEST_LEG.copy(origin = TEST_LEG.origin.copy(plannedDateTime = null))), showTime = true)
    }
}

/**
 * This preview combines the missing planned time with the sprinter product.
 */
@Preview(showBackground = true)
@Composable
internal fun DepartureCompactWithSecondaryProductType() {
    NesTheme {
        TripRowDeparture(
            tripRow = TEST_TRIP_ROW.copy(type = TripRowType.Departure,
                leg = TEST_LEG.copy(
                    product = TEST_PRODUCT_SPRINTER,
                    origin = TEST_LEG.origin.copy(plannedDateTime = null),
                ),
            ),
            showTime = true,
        )
    }
}

/**
 * Same as the first preview, but the leg uses the sprinter product.
 */
@Preview(showBackground = true)
@Composable
internal fun DepartureWithSecondaryProductType() {
    NesTheme {
        TripRowDeparture(
            tripRow = TEST_TRIP_ROW.copy(type = TripRowType.Departure, leg = TEST_LEG.copy(product = TEST_PRODUCT_SPRINTER)),
            showTime = true,
        )
    }
}

/**
 * This preview swaps in the cancelled test leg, which also changes the accessibility description
 * built from it.
 */
@Preview(showBackground = true)
@Composable
internal fun DepartureFromRotterdamCancelled() {
    NesTheme {
        TripRowDeparture(tripRow = TEST_TRIP_ROW.copy(type = TripRowType.Departure, leg = TEST_LEG_CANCELLED), showTime = true)
    }
}
