/*
 * Draws the departure row of one trip leg: a single composable wraps TripRowContent and fills its
 * four slots with the time, timeline node, destination block and platform icon, each read from the
 * leg's origin stop. The row replaces its children's semantics with one content description and a
 * test tag, and it adds click handling only when isClickable is true. Each preview builds a sample
 * TripLeg to show a variant: actual or planned time, a secondary travel method, a cancelled
 * origin, or missing platform data.
 */
package nl.ns.component.planner.trip.rows.departure.redesign

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import java.time.OffsetDateTime
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlin.time.toJavaDuration
import nl.ns.component.planner.timeline.TimelineNodeTop
import nl.ns.component.planner.track.PlatformIcon
import nl.ns.component.planner.trip.models.JourneyItem
import nl.ns.component.planner.trip.models.LineColor
import nl.ns.component.planner.trip.models.TrainIcon
import nl.ns.component.planner.trip.models.TravelMethod
import nl.ns.component.planner.trip.models.TripLeg
import nl.ns.component.planner.trip.models.TripLegStop
import nl.ns.component.planner.trip.models.TripLegStopType
import nl.ns.component.planner.trip.models.TripOccupancy
import nl.ns.component.planner.trip.models.TripRow
import nl.ns.component.planner.trip.rows.TripRowAccessibility
import nl.ns.component.planner.trip.rows.content.TripRowContent
import nl.ns.component.planner.trip.rows.destination.TripRowDestination
import nl.ns.component.planner.trip.rows.time.TripRowTime
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.theme.NesTheme

/**
 * Set on the row's replaced semantics node, so UI tests find the whole row by this tag, not its
 * inner texts.
 */
const val TEST_TAG_TRIP_ROW_DEPARTURE = "trip-row-departure"

/**
 * Renders the row; when isClickable is false, onClick is never attached, and progressWidth is
 * passed unchanged to TripRowContent.
 */
@Composable
fun TripRowDeparture(
    tripRow: TripRow,
    showTime: Boolean,
    modifier: Modifier = Modifier,
    isClickable: Boolean = true,
    progressWidth: Dp = Dp.Unspecified,
    onClick: () -> Unit = {}
) {
    // Used below as the remember key, so the semantics lambda is rebuilt only when this text
    // changes, not on every recomposition.
    val contentDescription = TripRowAccessibility.getTripLegContentDescriptionComposable(leg = tripRow.leg)
    // The whole row is exposed to accessibility as one node with a single description
    val semantics = remember(contentDescription) {
        { it: SemanticsPropertyReceiver ->
            it.contentDescription = contentDescription
            // The tag is set inside the same block because clearAndSetSemantics drops the
            // children's semantics, so a tag on an inner element would not be visible.
            it.testTag = TEST_TAG_TRIP_ROW_DEPARTURE
        }
    }

    // The caller's modifier comes first, and the clickable is added only when isClickable, so a
    // non-clickable row gets no click handler. The padding gives spacing4 above and spacing2 below
    // the content.
    TripRowContent(
        modifier = modifier
            .then(if (isClickable) Modifier.clickable(onClick = onClick) else Modifier)
            .wrapContentHeight()
            .clearAndSetSemantics(semantics),
        paddingValues = PaddingValues(top = NesLayout.spacing4, bottom = NesLayout.spacing2),
        progressWidth = progressWidth,
        topContent = { buildTimeContent(showTime, tripRow) },
        middleContent = { buildTimelineContent(tripRow) },
        bottomContent = { buildDestinationContent(tripRow) },
        canceledContent = { buildPlatformIconContent(tripRow) }
    )
}

/**
 * Fills the top slot; the composable receives the slot's BoxScope but does not use it directly.
 */
@Composable
private fun BoxScope.buildTimeContent(
    showTime: Boolean,
    row: TripRow
) {
    // With showTime false the slot emits nothing, but TripRowContent still lays out the rest of
    // the row.
    if (showTime) {
        // Shows the origin stop's time, always in the primary colour.
        TripRowTime(
            leg = row.leg,
            stop = row.leg.origin,
            primaryColor = true
        )
    }
}

/**
 * Fills the middle slot with the timeline node for this row.
 */
@Composable
private fun BoxScope.buildTimelineContent(row: TripRow) {
    // fillMaxHeight stretches the node over the slot's height, and the top padding of spacing2
    // shifts its start down. The primary style, progress and line colour all come from the row and
    // leg, and row.disabled turns the node into its disabled form.
    TimelineNodeTop(
        modifier = Modifier
            .fillMaxHeight()
            .padding(top = NesLayout.spacing2),
        isPrimary = row.leg.isPrimaryTravelMethod(),
        progress = row.progress(),
        lineColor = row.lineColor(),
        isDisabled = row.disabled
    )
}

/**
 * Fills the bottom slot, which is a ColumnScope, unlike the three BoxScope slots.
 */
@Composable
private fun ColumnScope.buildDestinationContent(row: TripRow) {
    // Passes the origin stop, like the time and platform slots, together with the full leg.
    TripRowDestination(
        modifier = Modifier.fillMaxWidth(),
        leg = row.leg,
        stop = row.leg.origin
    )
}

/**
 * Supplies the content for TripRowContent's canceledContent slot.
 */
@Composable
private fun BoxScope.buildPlatformIconContent(row: TripRow) {
    // Reads the platform data from the leg's origin stop.
    PlatformIcon(
        leg = row.leg,
        stop = row.leg.origin
    )
}

/**
 * Full sample: the actual time is ten minutes after now, so the shown time differs on each render.
 * It also sets a platform icon, CO2, high occupancy and a duration of 20 min 30 s.
 */
@Preview(showBackground = true)
@Composable
fun DepartureCompactPreview() {
    NesTheme {
        Column(Modifier.wrapContentHeight()) {
            // progressWidth is fixed at 48.dp here and in every other preview, so all variants
            // share the same timeline column width.
            TripRowDeparture(
                tripRow = TripRow(
                    TripLeg(
                        origin = TripLegStop(
                            actualDateTime = OffsetDateTime.now().plusMinutes(10),
                            name = "Rotterdam Centraal",
                            platform = "13",
                            co2Emission = 20,
                            lineColor = LineColor(harmonyForeground = "#FFFFFF", harmonyBackground = "#000000"),
                            platformIcon = TrainIcon.train_16_b_digi_pub
                        ),
                        destination = TripLegStop(name = "Schiphol Airport"),
                        journey = JourneyItem(plannedLocationName = "Intercity", secondaryLocation = "Teststation"),
                        occupancy = TripOccupancy.HIGH_CAPACITY,
                        actualDuration = (20.minutes + 30.seconds).toJavaDuration()
                    )
                ),
                showTime = true,
                progressWidth = 48.dp,
                onClick = {}
            )
        }
    }
}

/**
 * Uses plannedDateTime instead of actualDateTime and sets both planned and secondary travel method
 * codes and names. It also sets low occupancy and a 50 min 40 s duration.
 */
@Preview(showBackground = true)
@Composable
fun DepartureCompactWithSecondaryProductType() {
    NesTheme {
        Column(Modifier.wrapContentHeight()) {
            // The short types come from TravelMethod.shortName, so they match the codes the enum
            // defines.
            TripRowDeparture(
                tripRow = TripRow(
                    TripLeg(
                        origin = TripLegStop(
                            plannedDateTime = OffsetDateTime.now(),
                            name = "Rotterdam Centraal",
                            platform = "13",
                            co2Emission = 20,
                            lineColor = LineColor(harmonyForeground = "#FFFFFF", harmonyBackground = "#000000"),
                            platformIcon = TrainIcon.train_16_b_digi_pub
                        ),
                        destination = TripLegStop(name = "Schiphol Airport"),
                        journey = JourneyItem(
                            plannedLocationName = "Intercity",
                            plannedTravelMethodShortType = TravelMethod.TRAIN.shortName,
                            plannedTravelMethodShortTypeName = "Trein",
                            secondaryLocation = "Teststation",
                            secondaryTravelMethodShortType = TravelMethod.HIGH_SPEED_TRAIN.shortName,
                            secondaryTravelMethodShortTypeName = "Sprinter"
                        ),
                        occupancy = TripOccupancy.LOW_CAPACITY,
                        actualDuration = (50.minutes + 40.seconds).toJavaDuration()
                    )
                ),
                showTime = true,
                progressWidth = 48.dp,
                onClick = {}
            )
        }
    }
}

/**
 * Same origin as the first preview but 30 minutes ahead, with no CO2 emission and no duration, to
 * show the row without them.
 */
@Preview(showBackground = true)
@Composable
fun DepartureFromRotterdam() {
    NesTheme {
        Column(Modifier.wrapContentHeight()) {
            TripRowDeparture(
                tripRow = TripRow(
                    TripLeg(
                        origin = TripLegStop(
                            actualDateTime = OffsetDateTime.now().plusMinutes(30),
                            name = "Rotterdam Centraal",
                            platform = "13",
                            lineColor = LineColor(harmonyForeground = "#FFFFFF", harmonyBackground = "#000000"),
                            platformIcon = TrainIcon.train_16_b_digi_pub
                        ),
                        destination = TripLegStop(name = "Schiphol Airport"),
                        journey = JourneyItem(plannedLocationName = "Intercity", secondaryLocation = "Testbestemming"),
                        occupancy = TripOccupancy.MEDIUM_CAPACITY
                    )
                ),
                showTime = true,
                progressWidth = 48.dp,
                onClick = {}
            )
        }
    }
}

/**
 * The origin is cancelled and typed ORIGIN, with no platform, platform icon or occupancy, so it
 * shows how the row looks for a cancelled departure.
 */
@Preview(showBackground = true)
@Composable
fun DepartureFromRotterdamCancelled() {
    NesTheme {
        Column(Modifier.wrapContentHeight()) {
            TripRowDeparture(
                tripRow = TripRow(
                    TripLeg(
                        origin = TripLegStop(
                            plannedDateTime = OffsetDateTime.now(),
                            name = "Rotterdam Centraal",
                            lineColor = LineColor(harmonyForeground = "#FFFFFF", harmonyBackground = "#000000"),
                            cancelled = true,
                            stopType = TripLegStopType.ORIGIN
                        ),
                        destination = TripLegStop(name = "Schiphol Airport"),
                        journey = JourneyItem(plannedLocationName = "Intercity", secondaryLocation = "Testbestemming")
                    )
                ),
                showTime = true,
                progressWidth = 48.dp,
                onClick = {}
            )
        }
    }
}

/**
 * The journey sets only secondary fields, and secondaryTravelMethodShortType is the literal
 * "Sprinter" rather than an enum shortName. There is no platform icon.
 */
@Preview(showBackground = true)
@Composable
fun DepartureWithSecondaryProductType() {
    NesTheme {
        Column(Modifier.wrapContentHeight()) {
            // showTime is true in every preview, so none shows the row without its time.
            TripRowDeparture(
                tripRow = TripRow(
                    TripLeg(
                        origin = TripLegStop(
                            actualDateTime = OffsetDateTime.now().plusMinutes(10),
                            name = "Rotterdam Centraal",
                            lineColor = LineColor(harmonyForeground = "#FFFFFF", harmonyBackground = "#000000"),
                            platform = "13",
                            co2Emission = 20,
                            stopType = TripLegStopType.ORIGIN
                        ),
                        destination = TripLegStop(name = "Schiphol Airport"),
                        journey = JourneyItem(
                            secondaryLocation = "Testbestemming",
                            secondaryTravelMethodShortType = "Sprinter"
                        ),
                        occupancy = TripOccupancy.MEDIUM_CAPACITY
                    )
                ),
                showTime = true,
                progressWidth = 48.dp,
                onClick = {}
            )
        }
    }
}
