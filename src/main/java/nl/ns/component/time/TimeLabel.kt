/*
 * Shows a DepartureTime as an absolute time with its delay, and builds the matching accessibility
 * text. Both use the planned time first, then the actual time, and pass the delay separately.
 */
package nl.ns.component.time

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import nl.ns.lib.departures.domain.train.DepartureTime

/**
 * The planned time of a departure or arrival with its delay under it; the realtime time is shown
 * only when no planned time is known.
 */
@Composable
fun TimeLabel(
    time: DepartureTime,
    highlight: Boolean,
    modifier: Modifier = Modifier,
) {
    // Preferring the planned time keeps the scheduled time on screen while the delay carries the
    // change; the actual time is used only without a planned one.
    AbsoluteTime(
        time = time.plannedDateTime ?: time.actualDateTime,
        modifier = modifier,
        duration = time.getDelay(),
        isArrival = time.isArrival,
        canceled = time.isCancelled,
        highlighted = highlight,
    )
}

/**
 * What TalkBack reads for a [TimeLabel]: the kind of journey, the time and the delay; empty when
 * the departure has no time.
 */
@Composable
fun getTimeLabelDescription(
    time: DepartureTime,
    isArrival: Boolean,
    isHighlighted: Boolean,
): String = createTimeDescription(
    context = LocalContext.current,
    time = time.plannedDateTime ?: time.actualDateTime,
    delay = time.getDelay(),
    isArrival = isArrival,
    canceled = time.isCancelled,
).orEmpty()
