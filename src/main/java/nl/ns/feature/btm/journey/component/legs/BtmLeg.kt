/*
 * Renders one row for a stop within a list of stops. BtmLeg puts three pieces into a
 * TripRowContent: a time column, a timeline segment and the stop name with optional accessibility
 * info. The stop's index and the full stop list decide the cancelled styling, the timeline shape
 * and whether a divider follows. A single spoken description, built from string resources,
 * replaces the row's child semantics for screen readers.
 */
package nl.ns.feature.btm.journey.component.legs

import android.content.Context
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import nl.ns.component.planner.trip.rows.content.legacy.TripRowContent
import nl.ns.component.planner.trip.rows.destination.legacy.TripRowDestination
import nl.ns.component.planner.trip.rows.time.legacy.TripRowTimeSingleLine
import nl.ns.feature.btm.journey.component.legs.info.InfoRow
import nl.ns.feature.btm.journey.component.legs.timeline.BtmTimeline
import nl.ns.feature.planner.btm.R
import nl.ns.lib.departures.domain.btm.BtmStop
import nl.ns.lib.departures.domain.btm.BtmStopType
import nl.ns.core.travelplanner.domain.model.JourneyLeg
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.fundamentals.NesLayout
import org.jetbrains.annotations.VisibleForTesting

@Composable
fun BtmLeg(
    stop: BtmStop,
    index: Int,
    allStops: List<BtmStop>,
    showExtraInfo: Boolean,
    showWheelchairInfo: Boolean,
    modifier: Modifier = Modifier
) {
    // The description is built during composition because the semantics block below needs a plain
    // String, and clearAndSetSemantics then hides the inner texts so only this string is
    // announced.
    val description =
        getBtmStopContentDescriptionComposable(
            stop = stop,
            showExtraInfo = showExtraInfo,
            showWheelchairInfo = showWheelchairInfo
        )
    TripRowContent(
        modifier =
        modifier
            .heightIn(
                min = NesLayout.spacing14
            ).clearAndSetSemantics {
                contentDescription = description
            },
        contentEndSpacing = NesLayout.spacing20,
        showEndContent = false,
        startContent = { renderTimeRow(stop = stop, allStops = allStops, index = index) },
        timelineContent = { renderTimeline(index = index, allStops = allStops) },
        middleContent = {
            renderDestinationRow(
                stop = stop,
                allStops = allStops,
                index = index,
                showExtraInfo = showExtraInfo,
                showWheelchairInfo = showWheelchairInfo
            )
        }
    ) { }
}

/**
 * Shows the departure times and delay. The text is bold only for BOARD and ALIGHT stops.
 */
@Composable
private fun BoxScope.renderTimeRow(
    stop: BtmStop,
    allStops: List<BtmStop>,
    index: Int
) = TripRowTimeSingleLine(
    node =
    JourneyLeg.Node(
        plannedDateTime = stop.getPlannedDeparture(),
        actualDateTime = stop.getActualDeparture(),
        delayInMinutes = stop.departureDelay.toMinutes()
    ),
    bold = stop.stopType == BtmStopType.BOARD || stop.stopType == BtmStopType.ALIGHT,
    cancelled =
    if (index != 0 && index != allStops.lastIndex) {
        // For a middle stop the time is struck as cancelled when the previous stop is cancelled.
        // For example, index 2 of five stops uses stop 1's flag. Because index is never 0 here,
        // getOrNull finds a stop whenever index is within the list.
        allStops.getOrNull(index - 1)?.isCancelled == true
    } else {
        // The first and last stops use their own cancelled flag.
        stop.isCancelled
    }
)

/**
 * Builds the spoken text from the arrival time and stop name, then optionally wheelchair and
 * visual accessibility sentences. trim drops the leading or trailing spaces left by resource
 * strings.
 */
@VisibleForTesting
internal fun getBtmStopContentDescription(
    context: Context,
    stop: BtmStop,
    showExtraInfo: Boolean,
    showWheelchairInfo: Boolean
) = buildString {
    // Uses the arrival time, not the departure time shown in the row; a null time becomes the
    // unknown-time string.
    val time = stop.actualOrPlannedArrival.formatArrivalTime(context = context)
    append(context.getString(R.string.travel_planner_trips_list_item_arrival_description, time, stop.name))
    if (showExtraInfo) {
        append(" ")
        // The wheelchair sentence is positive only when both flags are true, so a hidden
        // wheelchair setting reads as not accessible.
        if (stop.isWheelchairBoarding && showWheelchairInfo) {
            append(context.getString(R.string.planner_btm_info_accessible_wheelchair))
        } else {
            append(context.getString(R.string.planner_btm_info_not_accessible_wheelchair))
        }
        append(". ")
        if (stop.isVisuallyAccessible) {
            append(context.getString(R.string.planner_btm_info_accessible_visually_impaired))
        } else {
            append(context.getString(R.string.planner_btm_info_not_accessible_visually_impaired))
        }
        append(".")
    }
}.trim()

@Composable
private fun BoxScope.renderTimeline(
    index: Int,
    allStops: List<BtmStop>
) = BtmTimeline(index = index, stops = allStops)

@Composable
private fun ColumnScope.renderDestinationRow(
    stop: BtmStop,
    allStops: List<BtmStop>,
    index: Int,
    showExtraInfo: Boolean,
    showWheelchairInfo: Boolean
) {
    // This spacer and the one at the end share the free height equally, which centres the name and
    // info vertically.
    Spacer(modifier = Modifier.weight(1f).padding(top = NesLayout.spacing2))
    TripRowDestination(
        destinationName = stop.name,
        bold = stop.stopType == BtmStopType.BOARD || stop.stopType == BtmStopType.ALIGHT,
        cancelled = stop.isCancelled && allStops.getOrNull(index - 1)?.isCancelled == true
    )

    if (showExtraInfo) {
        Spacer(modifier = Modifier.height(NesLayout.spacing1))
        // The wheelchair flag follows the same rule as the spoken text, so what is shown and what
        // is read match.
        InfoRow(
            isWheelChairAccessible = stop.isWheelchairBoarding && showWheelchairInfo,
            isVisuallyAccessible = stop.isVisuallyAccessible,
            footnotes = listOf()
        )
    }

    Spacer(modifier = Modifier.weight(1f).padding(bottom = NesLayout.spacing2))
    // The last stop gets no divider under it.
    if (index != allStops.lastIndex) {
        NesDivider(type = NesDividerType.Default)
    }
}

/**
 * Reads the Context from composition so the string builder itself stays free of Compose.
 */
@Composable
private fun getBtmStopContentDescriptionComposable(
    stop: BtmStop,
    showExtraInfo: Boolean,
    showWheelchairInfo: Boolean
): String {
    val context = LocalContext.current
    return getBtmStopContentDescription(
        context = context,
        stop = stop,
        showExtraInfo = showExtraInfo,
        showWheelchairInfo = showWheelchairInfo
    )
}

/**
 * Formats in the time's own zone as 24-hour hours and minutes, for example 14:05. When the
 * receiver is null it returns the localized unknown-time text instead.
 */
private fun ZonedDateTime?.formatArrivalTime(context: Context): String {
    val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")
    return this?.format(timeFormatter)
        ?: context.getString(R.string.content_description_time_unknown)
}
