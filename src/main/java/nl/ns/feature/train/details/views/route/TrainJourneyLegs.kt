/*
 * Renders a vertical list of journey legs as tappable rows, each combining a time column, a
 * timeline node and the destination with an info indicator. TrainJourneyLegs loops over the legs
 * and passes each row's index and the full list to Times and Timeline. Those two pick a first,
 * last or middle layout by that index and look at the neighbouring legs. Timeline turns departure
 * and arrival times into Instant ranges bounded by the midpoint between neighbouring legs, and
 * progress measures the LocalClock time against them to fill the line. Cancelled neighbours switch
 * on icons and grey out timeline segments.
 */
package nl.ns.feature.train.details.views.route

import android.util.Range
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import java.time.Duration
import java.time.Instant
import nl.ns.component.common.compose.LocalClock
import nl.ns.component.planner.timeline.TimelineNodeBottom
import nl.ns.component.planner.timeline.TimelineNodeMiddle
import nl.ns.component.planner.timeline.TimelineNodeTop
import nl.ns.component.planner.trip.toInstantOrEpoch
import nl.ns.component.planner.trip.content.TripRowContent
import nl.ns.component.planner.trip.content.TripRowDestination
import nl.ns.component.planner.trip.content.TripRowTimeSingleLine
import nl.ns.core.travelplanner.domain.model.JourneyLeg
import nl.ns.feature.train.details.views.route.leg.indicator.InfoIndicator
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.theme.NesTheme

/**
 * Each leg yields one fixed-height row, and the list order is treated as travel order, since the
 * first and last index decide which times and timeline shapes appear.
 */
@Composable
fun TrainJourneyLegs(
    legs: List<JourneyLeg>,
    modifier: Modifier = Modifier,
    onJourneyLegSelected: (leg: JourneyLeg) -> Unit,
) {
    Column(
        modifier = modifier.background(NesTheme.colors.bgElevated),
    ) {
        // getOrNull gives a null previousLeg for the first row instead of throwing.
        legs.forEachIndexed { index, leg ->
            val previousLeg = legs.getOrNull(index - 1)
            // Passed to Times as hasStopType, so any stop type other than UNKNOWN counts.
            val shouldShowStopType = leg.stopType != JourneyLeg.StopType.UNKNOWN
            TripRowContent(
                modifier = Modifier
                    .height(56.dp)
                    .clickable { onJourneyLegSelected(leg) },
                timeColumnWidth = 80.dp,
                times = {
                    Times(
                        index,
                        leg,
                        legs,
                        shouldShowStopType,
                    )
                },
                timeline = {
                    Timeline(
                        index,
                        leg,
                        legs,
                    )
                },
                content = {
                    Spacer(
                        modifier = Modifier.weight(
                            weight = 1f,
                        ),
                    )
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The weighted Box takes the width left over, so InfoIndicator is measured
                        // first and stays at the row's end.
                        Box(
                            modifier = Modifier.weight(
                                weight = 1f,
                            ),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            // This flag is true only when this leg is cancelled and it is either
                            // the first leg or the leg before it is also cancelled. For example, a
                            // cancelled second leg after a running first leg gets false.
                            TripRowDestination(
                                leg = leg,
                                previousLegIsCancelled = leg.isCancelled() && (previousLeg == null || previousLeg.isCancelled()),
                            )
                        }
                        InfoIndicator(
                            leg = leg,
                        )
                    }
                    Spacer(
                        modifier = Modifier.weight(
                            weight = 1f,
                        ),
                    )
                    if (index != legs.lastIndex) {
                        // The divider only separates rows, so the last row gets none.
                        NesDivider(
                            NesDividerType.Default,
                        )
                    }
                },
            ) {}
        }
    }
}

/**
 * Chooses times by position: the departure for the first leg, the arrival for the last, and
 * arrival above departure for any leg in between.
 */
@Composable
private fun Times(
    index: Int,
    leg: JourneyLeg,
    legs: List<JourneyLeg>,
    hasStopType: Boolean,
) {
    val previousLeg = legs.getOrNull(index - 1)
    val nextLeg = legs.getOrNull(index + 1)

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp),
    ) {
        // With a single leg, index 0 also equals lastIndex, and the first matching branch wins, so
        // only the departure is shown.
        when (index) {
            0 -> {
                // A missing delay counts as zero minutes, and the icon follows this leg's own
                // cancellation.
                TripRowTimeSingleLine(
                    plannedDateTime = leg.departure?.plannedDateTime,
                    delayInMinutes = leg.departure?.delayInMinutes ?: 0,
                    previousPlatform = null,
                    hasStopType = hasStopType,
                    iconVisible = leg.isCancelled(),
                )
            }

            legs.lastIndex -> {
                TripRowTimeSingleLine(
                    plannedDateTime = leg.arrival?.plannedDateTime,
                    delayInMinutes = leg.arrival?.delayInMinutes ?: 0,
                    previousPlatform = null,
                    hasStopType = hasStopType,
                    iconVisible = leg.isCancelled(),
                )
            }

            else -> {
                // In middle rows the arrival icon follows the previous leg and the departure icon
                // follows the next leg. For example, with the leg at index 2 cancelled, row 1
                // flags its departure and row 3 flags its arrival.
                TripRowTimeSingleLine(
                    plannedDateTime = leg.arrival?.plannedDateTime,
                    delayInMinutes = leg.arrival?.delayInMinutes ?: 0,
                    previousPlatform = null,
                    hasStopType = hasStopType,
                    iconVisible = previousLeg != null && previousLeg.isCancelled(),
                )
                TripRowTimeSingleLine(
                    plannedDateTime = leg.departure?.plannedDateTime,
                    delayInMinutes = leg.departure?.delayInMinutes ?: 0,
                    previousPlatform = null,
                    hasStopType = hasStopType,
                    iconVisible = nextLeg != null && nextLeg.isCancelled(),
                )
            }
        }
    }
}

/**
 * Draws a top, middle or bottom node by index, filling each segment from the current time within
 * ranges bounded by midpoints between neighbouring legs' times.
 */
@Composable
private fun Timeline(
    index: Int,
    leg: JourneyLeg,
    legs: List<JourneyLeg>,
) {
    val previousLeg = legs.getOrNull(index - 1)
    val nextLeg = legs.getOrNull(index + 1)
    val timelineModifier = Modifier.fillMaxHeight()

    when (index) {
        0 -> {
            // A null range gives progress 0f.
            val rangeToNextLegMidpoint = leg.rangeToNextLegMidpoint(nextLeg)
            val progress = rangeToNextLegMidpoint?.progress() ?: 0f
            TimelineNodeTop(
                modifier = timelineModifier,
                progress = progress,
                color = if (leg.isCancelled()) {
                    // A cancelled first or last leg is drawn in textGhost, otherwise in textInfo.
                    NesTheme.colors.textGhost
                } else {
                    NesTheme.colors.textInfo
                },
                showDotOnBegin = false,
            )
        }

        legs.lastIndex -> {
            val rangeFromPreviousLegMidpoint = rangeFromPreviousLegMidpoint(previousLeg, leg)
            val progress = rangeFromPreviousLegMidpoint?.progress() ?: 0f
            TimelineNodeBottom(
                modifier = timelineModifier,
                progress = progress,
                color = if (leg.isCancelled()) {
                    NesTheme.colors.textGhost
                } else {
                    NesTheme.colors.textInfo
                },
                showDotOnBegin = false,
            )
        }

        else -> {
            val rangeFromPreviousLegMidpoint = rangeFromPreviousLegMidpoint(previousLeg, leg)
            val previousProgress = rangeFromPreviousLegMidpoint?.progress() ?: 0f
            val rangeToNextLegMidpoint = leg.rangeToNextLegMidpoint(nextLeg)
            val nextProgress = rangeToNextLegMidpoint?.progress() ?: 0f
            // Middle nodes colour each half by the neighbouring leg on that side, not by this
            // leg's own cancellation.
            val colorBefore = if (previousLeg != null && previousLeg.isCancelled()) {
                NesTheme.colors.textGhost
            } else {
                NesTheme.colors.textInfo
            }
            val colorAfter = if (nextLeg != null && nextLeg.isCancelled()) {
                NesTheme.colors.textGhost
            } else {
                NesTheme.colors.textInfo
            }
            TimelineNodeMiddle(
                modifier = timelineModifier,
                progressBefore = previousProgress,
                progressAfter = nextProgress,
                colorBefore = colorBefore,
                colorAfter = colorAfter,
                showDotOnBegin = false,
                showDotOnEnd = false,
            )
        }
    }
}

/**
 * Get the range of time in which a leg is underway. This is based upon the corresponding arrival- and departure datetime.
 * This range is used to calculate the progress of the leg in comparison to the current time in the UI.
 */
private fun rangeFromPreviousLegMidpoint(previousLeg: JourneyLeg?, leg: JourneyLeg): Range<Instant>? {
    // Example: a previous departure of 10:00 and this arrival at 10:20 give 1200 s, threshold
    // 10:10, and a range from 10:10 to 10:20.
    val beginTime = previousLeg?.departure?.dateTime.toInstantOrEpoch()
    val endTime = leg.arrival?.dateTime.toInstantOrEpoch()
    val totalDuration = Duration.between(beginTime, endTime).seconds
    val threshold = beginTime.plusSeconds((totalDuration / 2.0f).toLong())

    // If the arrival precedes the departure, the duration is negative and the threshold lands
    // after endTime. Returning null then avoids building a Range whose lower bound exceeds its
    // upper, which Range rejects.
    return if (endTime.isBefore(threshold)) null else Range(threshold, endTime)
}

/**
 * Get the range of time in which a leg is underway. This is based upon the corresponding arrival- and departure datetime.
 * This range is used to calculate the progress of the leg in comparison to the current time in the UI.
 */
private fun JourneyLeg.rangeToNextLegMidpoint(nextLeg: JourneyLeg?): Range<Instant>? {
    // Example: a departure at 10:00 and a next arrival at 10:30 give threshold 10:15, so the range
    // runs from 10:00 to 10:15.
    val beginTime = departure?.dateTime.toInstantOrEpoch()
    val endTime = nextLeg?.arrival?.dateTime.toInstantOrEpoch()
    val totalDuration = Duration.between(beginTime, endTime).seconds
    val threshold = beginTime.plusSeconds((totalDuration / 2.0f).toLong())

    // A negative duration puts the threshold before beginTime, so null is returned instead of an
    // inverted Range.
    return if (threshold.isBefore(beginTime)) null else Range(beginTime, threshold)
}

/**
 * Marked Composable because it reads the current time from the LocalClock composition local.
 */
@Composable
private fun Range<Instant>.progress(): Float {
    val totalDuration = (upper.epochSecond - lower.epochSecond).toFloat()
    val currentTime = LocalClock.current
    val durationSinceArrival = (currentTime.instant().epochSecond - lower.epochSecond).toFloat()
    // Whole seconds are compared. Example: a range from 10:00 to 10:15 at 10:05 gives 300/900 ≈
    // 0.33, and at 10:20 it gives 1.33, capped to 1. Only the upper bound is clamped, so a time
    // before lower yields a negative value.
    return (durationSinceArrival / totalDuration).coerceAtMost(1f)
}

/**
 * Each preview renders one sample set from JourneyPreviewData inside NesTheme, so the list picks
 * up theme colours such as bgElevated.
 */
@PreviewDayNight
@Composable
fun TrainJourneyLegsPreview() {
    NesTheme {
        TrainJourneyLegs(
            JourneyPreviewData.trainLegs(),
            onJourneyLegSelected = {},
        )
    }
}

@Preview
@Composable
fun TrainJourneyLegsDelayedPreview() {
    NesTheme {
        TrainJourneyLegs(
            JourneyPreviewData.trainLegsDelayed(),
            onJourneyLegSelected = {},
        )
    }
}

@Preview
@Composable
fun TrainJourneyLegsCancelledLegPreview() {
    NesTheme {
        TrainJourneyLegs(
            JourneyPreviewData.trainLegsCancelledOrChangedLeg(),
            onJourneyLegSelected = {},
        )
    }
}

@Preview
@Composable
fun TrainJourneyLegsCancelledDeparturePreview() {
    NesTheme {
        TrainJourneyLegs(
            JourneyPreviewData.trainLegsCancelledDeparture(),
            onJourneyLegSelected = {},
        )
    }
}

/**
 * Renders the sample set returned by trainLegsCancelledArrival.
 */
@Composable
fun TrainJourneyLegsCancelledArrivalPreview() {
    NesTheme {
        TrainJourneyLegs(
            JourneyPreviewData.trainLegsCancelledArrival(),
            onJourneyLegSelected = {},
        )
    }
}

@Preview
@Composable
fun TrainJourneyLegsCancelledLegsPreview() {
    NesTheme {
        TrainJourneyLegs(
            JourneyPreviewData.trainLegsCancelledLegs(),
            onJourneyLegSelected = {},
        )
    }
}

/**
 * Renders the sample set returned by trainLegsDelayedOverPlannedTime.
 */
@Preview
@Composable
fun TrainJourneyActualTimeChangedPreview() {
    NesTheme {
        TrainJourneyLegs(
            JourneyPreviewData.trainLegsDelayedOverPlannedTime(),
            onJourneyLegSelected = {},
        )
    }
}
