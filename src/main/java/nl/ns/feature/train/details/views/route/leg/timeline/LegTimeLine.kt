/*
 * Draws the vertical timeline node beside one journey leg, choosing a top, bottom or middle node
 * from the leg's position in the list. Each node gets line colors from the legs' cancelled flags
 * and fill fractions from LocalClock's current instant measured against leg departure and arrival
 * instants. The span from a leg's departure to the next leg's arrival is split at its midpoint:
 * the first half fills the line below the node, and the second half fills the line above the next
 * node.
 */
package nl.ns.feature.train.details.views.route.leg.timeline

import android.util.Range
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import java.time.Duration
import java.time.Instant
import nl.ns.component.common.compose.LocalClock
import nl.ns.component.planner.timeline.CircleStyle
import nl.ns.component.planner.timeline.legacy.TimelineNodeBottom
import nl.ns.component.planner.timeline.TimelineNodeMiddle
import nl.ns.component.planner.timeline.legacy.TimelineNodeTop
import nl.ns.component.planner.trip.toInstantOrEpoch
import nl.ns.core.travelplanner.domain.model.JourneyLeg
import nl.ns.nessie.theme.NesTokens

@Composable
fun LegTimeline(
    index: Int,
    leg: JourneyLeg,
    legs: List<JourneyLeg>,
) {
    val previousLeg = legs.getOrNull(index - 1)
    val nextLeg = legs.getOrNull(index + 1)

    // Index 0 is matched before lastIndex, so a one-leg list shows only a top node. In the middle
    // branch, the lower line turns gentle only when this leg and the next are both cancelled,
    // while the upper line follows the previous leg's flag alone.
    when (index) {
        0 -> {
            TimelineNodeTop(
                modifier = Modifier.fillMaxHeight(),
                style = leg.getCircleStyle(),
                lineColor = getNodeLineColor(leg.isCancelled),
                progress = getDateRangeWithNextLeg(
                    departureInstant = leg.departure?.dateTime.toInstantOrEpoch(),
                    arrivalInstant = nextLeg?.arrival?.dateTime.toInstantOrEpoch(),
                ),
            )
        }
        legs.lastIndex -> {
            TimelineNodeBottom(
                modifier = Modifier.fillMaxHeight(),
                style = leg.getCircleStyle(),
                lineColor = getNodeLineColor(leg.isCancelled),
                progress = getDateRangeWithPreviousLeg(
                    departureInstant = previousLeg?.departure?.dateTime.toInstantOrEpoch(),
                    arrivalInstant = leg.arrival?.dateTime.toInstantOrEpoch(),
                ),
            )
        }
        else -> TimelineNodeMiddle(
            modifier = Modifier.fillMaxHeight(),
            bottomColor = getNodeLineColor(
                isLegDown = leg.isCancelled && nextLeg?.isCancelled == true,
            ),
            bottomProgress = getDateRangeWithNextLeg(
                departureInstant = leg.departure?.dateTime.toInstantOrEpoch(),
                arrivalInstant = nextLeg?.arrival?.dateTime.toInstantOrEpoch(),
            ),
            style = leg.getCircleStyle(),
            topLineColor = getNodeLineColor(isLegDown = previousLeg?.isCancelled),
            topProgress = getDateRangeWithPreviousLeg(
                departureInstant = previousLeg?.departure?.dateTime.toInstantOrEpoch(),
                arrivalInstant = leg.arrival?.dateTime.toInstantOrEpoch(),
            ),
        )
    }
}

// Progress over the second half of the span, from the midway point up to the arrival.
@Composable
private fun getDateRangeWithPreviousLeg(departureInstant: Instant, arrivalInstant: Instant): Float {
    // The midpoint uses whole seconds halved as a float and truncated. For example, 10:00:00 to
    // 10:20:00 is 1200 s, giving 10:10:00, and 1201 s would give 600 s. A reversed span yields a
    // midpoint before the departure.
    val midwayInstant = departureInstant.plusSeconds(
        Duration.between(departureInstant, arrivalInstant).seconds.toFloat().div(
            other = 2,
        ).toLong(),
    )
    return getRangeBetweenInstances(
        startInstant = midwayInstant,
        endInstant = arrivalInstant,
    )
}

@Composable
private fun getNodeLineColor(isLegDown: Boolean? = false): Color {
    // Both null and false fall to the default color, so a missing neighbour draws as not
    // cancelled.
    return when (isLegDown) {
        true -> NesTokens.colors.contentTextGentle
        else -> NesTokens.colors.systemInfoDefault
    }
}

@Composable
private fun getRangeBetweenInstances(startInstant: Instant, endInstant: Instant): Float {
    // A reversed range returns 0 before Range is built, while equal instants still pass through.
    if (endInstant.isBefore(startInstant)) {
        return 0f
    }
    return Range(startInstant, endInstant).progress()
}

@Composable
private fun Range<Instant>.progress(): Float {
    // Example: for a range of 10:00–10:10 with the clock at 10:04, progress is 240 / 600 = 0.4.
    // Times before the start clamp to 0 and times after the end clamp to 1.
    val totalTimeInSeconds = (upper.epochSecond - lower.epochSecond).toFloat()
    val timeElapsedInSeconds = (LocalClock.current.instant().epochSecond - lower.epochSecond).toFloat()
    return (timeElapsedInSeconds / totalTimeInSeconds).coerceIn(minimumValue = 0f, maximumValue = 1f)
}

/**
 * Only UNKNOWN stops get the small circle, and every other stop type gets the open one.
 */
fun JourneyLeg.getCircleStyle() = when (stopType) {
    JourneyLeg.StopType.UNKNOWN -> CircleStyle.Small
    else -> CircleStyle.Open
}

// Progress over the first half of the span, from the departure up to the midway point.
@Composable
fun getDateRangeWithNextLeg(
    departureInstant: Instant,
    arrivalInstant: Instant,
): Float {
    val midwayInstant = departureInstant.plusSeconds(
        Duration.between(departureInstant, arrivalInstant).seconds.toFloat().div(
            other = 2,
        ).toLong(),
    )
    return getRangeBetweenInstances(
        startInstant = departureInstant,
        endInstant = midwayInstant,
    )
}
