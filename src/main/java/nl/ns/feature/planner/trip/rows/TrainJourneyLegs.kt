/*
 * Renders a vertical list of journey stops as fixed-height, tappable rows, each with times on the
 * left, a timeline node in the middle and the stop name on the right. TrainJourneyLegs walks the
 * legs and hands each row's index, leg and the whole list to Times and Timeline, which choose a
 * first, middle or last layout from the index. The timeline progress splits each hop between
 * consecutive legs at its midpoint. The bottom half of one row covers the first half of the hop
 * and the top half of the next row covers the rest, each filled by comparing the current clock
 * against that half.
 */
package nl.ns.feature.planner.trip.rows

import android.util.Range
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.time.Duration
import java.time.Instant
import nl.ns.component.common.compose.LocalClock
import nl.ns.component.planner.timeline.TimelineNodeBottom
import nl.ns.component.planner.timeline.TimelineNodeMiddle
import nl.ns.component.planner.timeline.TimelineNodeTop
import nl.ns.core.travelplanner.domain.model.JourneyLeg
import nl.ns.feature.planner.trip.models.toInstantOrEpoch
import nl.ns.feature.planner.trip.rows.composables.TripRowDestination
import nl.ns.feature.planner.trip.rows.composables.TripRowTimeSingleLine
import nl.ns.feature.planner.trip.rows.content.TripRowContent
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.theme.NesTheme

@Composable
fun TrainJourneyLegs(
    legs: List<JourneyLeg>,
    modifier: Modifier = Modifier,
    onJourneyLegSelected: (JourneyLeg) -> Unit,
) {
    Column(
        modifier = modifier.background(color = NesTheme.colors.bgElevated),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The index is passed down so Times and Timeline can tell the first and last rows apart,
        // and to skip the divider after the last row.
        legs.forEachIndexed { index, leg ->
            val hasStop = leg.stopType != JourneyLeg.StopType.UNKNOWN

            // Every row has the same 56dp height, so the timeline halves of neighbouring rows meet
            // and read as one line.
            TripRowContent(
                modifier =
                    Modifier
                        .height(height = 56.dp)
                        .clickable {
                            // The whole row is the tap target, and it reports the leg itself
                            // rather than its index.
                            onJourneyLegSelected(leg)
                        },
                middleColumnWidth = 80.dp,
                times = {
                    Times(
                        index = index,
                        leg = leg,
                        legs = legs,
                        hasStop = hasStop,
                    )
                },
                timeline = {
                    Timeline(
                        index = index,
                        leg = leg,
                        legs = legs,
                    )
                },
                content = {
                    // Arrange the content vertical to spread content over the whole row in case they have the same height

                    Spacer(modifier = Modifier.weight(1f))

                    TripRowDestination(
                        destination = leg.name,
                        null,
                        hasStop = leg.stopType != JourneyLeg.StopType.UNKNOWN,
                    )

                    Spacer(modifier = Modifier.weight(1f))

                    if (index != legs.lastIndex) {
                        NesDivider(type = NesDividerType.Default)
                    }
                },
            ) {
            }
        }
    }
}

@Composable
@PreviewDayNight
fun TrainJourneyLegsPreview() {
    NesTheme {
    }
}

/**
 * For a single leg, index 0 also equals lastIndex; the `when` takes the first match, so only the
 * top node is drawn.
 */
@Composable
private fun Timeline(index: Int, leg: JourneyLeg, legs: List<JourneyLeg>) {
    // Out-of-range neighbours become null rather than throwing, which only happens on the ends
    // where the branch below does not use them.
    val previousLeg = legs.getOrNull(index - 1)
    val nextLeg = legs.getOrNull(index + 1)

    when (index) {
        0 -> {
            TimelineNodeTop(
                modifier = Modifier.fillMaxHeight(),
                progressPercentage = leadingRange(leg, nextLeg)?.progress() ?: 0f,
                colorActive = NesTheme.colors.textInfo,
                isDashed = false,
            )
        }

        legs.lastIndex -> {
            TimelineNodeBottom(
                modifier = Modifier.fillMaxHeight(),
                progressPercentage = trailingRange(previousLeg, leg)?.progress() ?: 0f,
                colorActive = NesTheme.colors.textInfo,
                isDashed = false,
            )
        }

        else -> {
            // Middle stops draw both halves: the top half finishes the hop from the previous leg
            // and the bottom half starts the hop to the next one.
            TimelineNodeMiddle(
                modifier = Modifier.fillMaxHeight(),
                progressPercentageTop = trailingRange(previousLeg, leg)?.progress() ?: 0f,
                progressPercentageBottom = leadingRange(leg, nextLeg)?.progress() ?: 0f,
                colorActive = NesTheme.colors.textInfo,
                colorPassive = NesTheme.colors.textInfo,
                isTopDashed = false,
                isBottomDashed = false,
            )
        }
    }
}

@Composable
private fun Times(
    index: Int,
    leg: JourneyLeg,
    legs: List<JourneyLeg>,
    hasStop: Boolean,
) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(start = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The first stop shows only its departure and the last only its arrival. A middle stop
        // shows arrival above departure. A missing delay is shown as 0.
        when (index) {
            0 -> {
                TripRowTimeSingleLine(
                    timestamp = leg.departure?.plannedDateTime,
                    delayInMinutes = leg.departure?.delayInMinutes ?: 0,
                    null,
                    hasStop = hasStop,
                )
            }

            legs.lastIndex -> {
                TripRowTimeSingleLine(
                    timestamp = leg.arrival?.plannedDateTime,
                    delayInMinutes = leg.arrival?.delayInMinutes ?: 0,
                    null,
                    hasStop = hasStop,
                )
            }

            else -> {
                TripRowTimeSingleLine(
                    timestamp = leg.arrival?.plannedDateTime,
                    delayInMinutes = leg.arrival?.delayInMinutes ?: 0,
                    null,
                    hasStop = hasStop,
                )
                TripRowTimeSingleLine(
                    timestamp = leg.departure?.plannedDateTime,
                    delayInMinutes = leg.departure?.delayInMinutes ?: 0,
                    null,
                    hasStop = hasStop,
                )
            }
        }
    }
}

/**
 * Covers the first half of the hop from this leg's departure to the next leg's arrival. For
 * example, 10:00 to 10:10 gives the range 10:00 to 10:05; the halved seconds are truncated by
 * toLong.
 */
private fun leadingRange(leg: JourneyLeg, nextLeg: JourneyLeg?): Range<Instant>? {
    val start = leg.departure?.dateTime.toInstantOrEpoch()
    val end = nextLeg?.arrival?.dateTime.toInstantOrEpoch()
    val middleLocal = start.plusSeconds((Duration.between(start, end).seconds / 2F).toLong())

    // If the end lies before the start, the midpoint falls before the start. Returning null then
    // avoids building a Range whose lower bound exceeds its upper bound, which android.util.Range
    // rejects, and the caller treats it as 0 progress.
    return if (middleLocal.isBefore(start)) {
        null
    } else {
        Range(start, middleLocal)
    }
}

/**
 * Second half of the same hop, seen from the arriving leg: 10:00 to 10:10 gives 10:05 to 10:10, so
 * together with leadingRange the hop is covered without a gap.
 */
private fun trailingRange(previousLeg: JourneyLeg?, leg: JourneyLeg): Range<Instant>? {
    val start = previousLeg?.departure?.dateTime.toInstantOrEpoch()
    val end = leg.arrival?.dateTime.toInstantOrEpoch()
    val middleLocal = start.plusSeconds((Duration.between(start, end).seconds / 2F).toLong())

    return if (end.isBefore(middleLocal)) {
        null
    } else {
        Range(middleLocal, end)
    }
}

@Composable
private fun Range<Instant>.progress(): Float {
    val range = (this.upper.epochSecond - this.lower.epochSecond).toFloat()
    val current = (LocalClock.current.instant().epochSecond - this.lower.epochSecond).toFloat()

    // Only the upper bound is clamped, so any time past the range's end shows as a full segment.
    return (current / range).coerceAtMost(maximumValue = 1F)
}
