/*
 * Draws the timeline node for the stop at a given index in a list of BtmStop, picking a top,
 * bottom or middle node by its position. Each leg between two stops is split at its midpoint. The
 * upper stop's node fills from its departure to that midpoint, and the lower stop's node fills
 * from the midpoint to its arrival. Fill is measured against the time from LocalClock. Line colour
 * and circle style come from the cancellation flags and the stop type.
 */
package nl.ns.feature.btm.journey.component.legs.timeline

import android.util.Range
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import java.time.Duration
import java.time.Instant
import nl.ns.component.common.compose.LocalClock
import nl.ns.component.planner.timeline.CircleStyle
import nl.ns.component.planner.timeline.TimelineNodeMiddle
import nl.ns.component.planner.timeline.legacy.TimelineNodeBottom
import nl.ns.component.planner.timeline.legacy.TimelineNodeTop
import nl.ns.component.planner.trip.toInstantOrEpoch
import nl.ns.lib.departures.domain.btm.BtmStop
import nl.ns.lib.departures.domain.btm.BtmStopType
import nl.ns.nessie.theme.NesTokens

@Composable
fun BtmTimeline(
    index: Int,
    stops: List<BtmStop>,
) {
    // getOrNull yields null at index 0, so the first stop has no previous stop.
    val previousStop = stops.getOrNull(index - 1)
    // An index outside the list draws nothing.
    val stop = stops.getOrNull(index) ?: return
    val nextStop = stops.getOrNull(index + 1)
    // Index 0 is checked first, so a list with a single stop gets a top node, not a bottom node.
    when (index) {
        0 ->
            TimelineNodeTop(
                modifier = Modifier.fillMaxHeight(),
                style = stop.getCircleStyle(),
                lineColor = getNodeLineColor(stop.isCancelled),
                progress = getDateRangeWithNextLeg(
                    departureInstant = stop.actualOrPlannedDeparture.toInstantOrEpoch(),
                    arrivalInstant = nextStop?.actualOrPlannedArrival.toInstantOrEpoch(),
                ),
            )

        stops.lastIndex ->
            TimelineNodeBottom(
                modifier = Modifier.fillMaxHeight(),
                style = stop.getCircleStyle(),
                lineColor = getNodeLineColor(stop.isCancelled),
                progress = getDateRangeWithPreviousLeg(
                    departureInstant = previousStop?.actualOrPlannedDeparture.toInstantOrEpoch(),
                    arrivalInstant = stop.actualOrPlannedArrival.toInstantOrEpoch(),
                ),
            )

        else ->
            TimelineNodeMiddle(
                modifier = Modifier.fillMaxHeight(),
                bottomColor = getNodeLineColor(
                    isCancelled = stop.isCancelled && nextStop?.isCancelled == true,
                ),
                bottomProgress = getDateRangeWithNextLeg(
                    departureInstant = stop.actualOrPlannedDeparture.toInstantOrEpoch(),
                    arrivalInstant = nextStop?.actualOrPlannedArrival.toInstantOrEpoch(),
                ),
                style = stop.getCircleStyle(),
                topLineColor = getNodeLineColor(
                    isCancelled = previousStop?.isCancelled,
                ),
                topProgress = getDateRangeWithPreviousLeg(
                    departureInstant = previousStop?.actualOrPlannedDeparture.toInstantOrEpoch(),
                    arrivalInstant = stop.actualOrPlannedArrival.toInstantOrEpoch(),
                ),
            )
    }
}

/**
 * A null flag, as passed for a missing previous stop, counts as not cancelled.
 */
@Composable
private fun getNodeLineColor(
    isCancelled: Boolean? = false,
): Color = if (isCancelled == true) {
    NesTokens.colors.contentTextGentle
} else {
    NesTokens.colors.systemInfoDefault
}

// Progress from the departure up to the midpoint of the leg towards the next stop.
@Composable
fun getDateRangeWithNextLeg(
    departureInstant: Instant,
    arrivalInstant: Instant,
): Float = getRangeBetweenInstances(
    start = departureInstant,
    end = departureInstant.plusSeconds((Duration.between(departureInstant, arrivalInstant).seconds / 2f).toLong()),
)

// Progress from the midpoint of the leg from the previous stop up to the arrival.
@Composable
private fun getDateRangeWithPreviousLeg(
    departureInstant: Instant,
    arrivalInstant: Instant,
): Float = getRangeBetweenInstances(
    start = departureInstant.plusSeconds((Duration.between(departureInstant, arrivalInstant).seconds / 2f).toLong()),
    end = arrivalInstant,
)

/**
 * Returns the fraction of the span from start to end that has passed.
 */
@Composable
private fun getRangeBetweenInstances(
    start: Instant,
    end: Instant,
): Float = when {
    // A reversed span, where end is earlier than start, shows no progress.
    end.isBefore(start) -> 0f
    else -> progress(Range(start, end))
}

@Composable
private fun progress(range: Range<Instant>): Float {
    // The span is measured in whole seconds, so any sub-second part of either instant is dropped.
    val totalSeconds = range.upper.epochSecond - range.lower.epochSecond
    val progressSeconds = LocalClock.current.instant().epochSecond - range.lower.epochSecond
    // For a span from 10:00 to 10:10, a clock at 10:05 gives 300 / 600 = 0.5. A clock at 10:20
    // gives 2.0, which is capped to 1. A clock before 10:00 gives a negative value, because
    // nothing raises it to 0.
    return (progressSeconds.toFloat() / totalSeconds).coerceAtMost(1f)
}

fun BtmStop.getCircleStyle(): CircleStyle {
    return when (stopType) {
        // Boarding and alighting stops get an open circle. Every other type, and a missing type,
        // gets a small circle.
        BtmStopType.BOARD, BtmStopType.ALIGHT -> CircleStyle.Open
        BtmStopType.INTERMEDIATE, BtmStopType.IRRELEVANT, null -> CircleStyle.Small
    }
}
