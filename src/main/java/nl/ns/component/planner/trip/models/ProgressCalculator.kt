/*
 * Measures how far a moment lies through one of several equal slices of a Progress span. progress
 * clamps to 0 before the start and to 1 after the end, rowProgress carves out the row's slice, and
 * elapsedFraction measures how much of that slice has passed.
 */
package nl.ns.component.planner.trip.models

import android.util.Range
import java.time.Duration
import java.time.Instant
import nl.ns.component.planner.trip.toInstantOrEpoch
import nl.ns.lib.tripdetails.domain.model.modality.card.Progress

private fun rowProgress(
    departure: Instant,
    arrival: Instant,
    index: Long,
    totalRows: Long,
    now: Instant,
): Float {
    // The row count is floored at 1 so dividedBy never divides by zero. For example, a 60-minute
    // span over 4 rows gives 15-minute rows, so index 2 spans minutes 30 to 45.
    val rowDuration = Duration.between(departure, arrival).dividedBy(totalRows.coerceAtLeast(1L))
    val rowDeparture = departure.plus(rowDuration.multipliedBy(index))
    val rowArrival = departure.plus(rowDuration.multipliedBy(index + 1L))

    if (rowDeparture > rowArrival) {
        return 0f
    }

    return elapsedFraction(
        start = rowDeparture,
        end = rowArrival,
        now = now,
    )
}

private fun elapsedFraction(
    start: Instant,
    end: Instant,
    now: Instant,
): Float {
    val range = Range(start, end)
    // The result is clamped to the range 0 to 1. For example, minute 36 in the row from minute 30
    // to 45 gives 6/15 = 0.4.
    return ((now.toEpochMilli() - range.lower.toEpochMilli()).toFloat() /
            (range.upper.toEpochMilli() - range.lower.toEpochMilli())).coerceIn(0f, 1f)
}

fun progress(
    progress: Progress,
    rowIndex: Int,
    totalItems: Int,
    now: Instant,
): Float {
    val start = progress.start.toInstantOrEpoch()
    val end = progress.end.toInstantOrEpoch()

    if (now < start) {
        return 0f
    } else if (now > end) {
        return 1f
    }

    return rowProgress(
        departure = start,
        arrival = end,
        index = rowIndex.toLong(),
        totalRows = totalItems.toLong(),
        now = now
    )
}
