/*
 * Builds the arrival row of a trip leg in Compose by filling the slots of TripRowContent: the
 * arrival time, a timeline segment ending in a bottom node, the destination content, and an
 * optional platform icon. The row's semantics are replaced by a single content description and
 * test tag, so it reads as one node. The timeline segment's height comes from measuring the
 * arrival time text and adding the shared top spacing, which keeps it in line with the other
 * slots. Preview functions render one test card under different statuses.
 */
package nl.ns.component.planner.trip.rows.arrival.redesign

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.ns.component.planner.timeline.TimelineNodeBottom
import nl.ns.component.planner.timeline.separatorColor
import nl.ns.component.planner.track.redesign.PlatformIcon
import nl.ns.component.planner.trip.rows.TripRowAccessibility
import nl.ns.component.planner.trip.rows.content.redesign.TripRowContent
import nl.ns.component.planner.trip.rows.destination.redesign.TripRowModalityDestination
import nl.ns.component.planner.trip.rows.time.redesign.TripRowTime
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.tripdetails.domain.model.Action
import nl.ns.lib.tripdetails.domain.model.ModalityListItem
import nl.ns.lib.tripdetails.domain.model.TEST_MODALITY_CARD_TRAIN_STATION_TO_TRAIN_STATION
import nl.ns.lib.tripdetails.domain.model.TripStatus
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens

/**
 * Set as the row's test tag inside clearAndSetSemantics, so it identifies the merged arrival row
 * node.
 */
const val TEST_TAG_TRIP_ROW_ARRIVAL = "trip-row-arrival"

@Composable
fun TripRowModalityArrival(
    data: ModalityListItem.ModalityCard,
    progress: Float,
    modifier: Modifier = Modifier,
    contentEndSpacing: Dp = Dp.Unspecified,
    onClick: (Action) -> Unit,
) {
    // Built from the destination and the leg type. Because the semantics are cleared below, this
    // is the only text accessibility services get for the whole row.
    val contentDescription = TripRowAccessibility.getTripLegContentDescriptionComposable(
        destination = data.destination,
        type = data.type,
    )
    // Shared top offset for the time, destination and platform icon. It is also added to the
    // timeline height, so all slots start at the same line.
    val vSpacing = NesTheme.dimens.spacing_2
    TripRowContent(
        modifier = modifier
            .clearAndSetSemantics {
                this.contentDescription = contentDescription
                testTag = TEST_TAG_TRIP_ROW_ARRIVAL
            },
        startContent = {
            TripRowTime(
                time = data.destination.time,
                status = data.status,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = vSpacing),
            )
        },
        timelineContent = {
            val cancelled = when (data.status) {
                // Delayed or cancelled legs draw the timeline node as selected. The when is used
                // as a value over the enum, so adding a TripStatus constant fails to compile until
                // it is placed in one of these branches.
                TripStatus.AFFECTED_BY_CANCELLATION_OR_DELAY,
                TripStatus.CANCELLED,
                -> true

                TripStatus.ALTERNATIVE_TRANSPORT,
                TripStatus.NORMAL,
                TripStatus.UNSUPPORTED,
                -> false
            }
            val timeText = data.destination.time.time
            val timelineRowHeight = measureTimelineHeight(timelineText = timeText, vSpacing)
            TimelineNodeBottom(
                modifier = Modifier
                    .height(timelineRowHeight)
                    .align(Alignment.TopCenter),
                type = data.type,
                fraction = progress,
                selected = cancelled,
            )
        },
        middleContent = {
            val contentEndSpacing = if (data.origin.platform != null) {
                // This local shadows the contentEndSpacing parameter. The end padding here depends
                // only on whether the origin has a platform, and the parameter reaches
                // TripRowContent only as startWidth.
                NesTheme.dimens.spacing_2
            } else {
                Dp.Unspecified
            }
            TripRowModalityDestination(
                originDestination = data.destination,
                status = data.status,
                onClick = onClick,
                modifier = Modifier.padding(end = contentEndSpacing),
                action = data.destination.action,
                topPadding = vSpacing,
                bottomPadding = NesTheme.dimens.spacing_2,
            )
        },
        endContent = {
            val platform = data.destination.platform
            platform?.let {
                // Drawn only when the destination has a platform. Otherwise the end slot stays
                // empty, even though showEndContent is true.
                PlatformIcon(
                    platform = platform,
                    status = data.status,
                    type = data.type,
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = vSpacing),
                )
            }
        },
        startWidth = contentEndSpacing,
        showEndContent = true,
        verticalArrangement = Arrangement.Top,
    )
}

// Height of the timeline segment: 80% of the measured text height plus the extra height.
@Composable
private fun measureTimelineHeight(timelineText: String, extraHeight: Dp = 0.dp): Dp {
    // The measurer is remembered across recompositions, but the text is measured again on each
    // composition of this function.
    val textMeasurer = rememberTextMeasurer()
    val dummyText = timelineText
    val style = NesTokens.typography.bodyDefaultStrong.toTextStyle()
    // Pixel height of the time text laid out in the bodyDefaultStrong style. The call passes no
    // width constraint.
    val maxHeightPx = textMeasurer.measure(dummyText, style).size.height
    // Converts the pixel height to dp with the current screen density, so the result matches the
    // time label on any density.
    val maxLineHeightDp = LocalDensity.current.run { maxHeightPx.toDp() }
    // For example, text measuring 20dp with 8dp of extra height gives 20 × 0.8 + 8 = 24dp.
    return maxLineHeightDp * 0.8f + extraHeight
}

/**
 * composed provides the composition context in which separatorColor() is resolved for the preview
 * background.
 */
private fun Modifier.preview() = composed {
    background(separatorColor())
}

/**
 * The previews differ only in status. They all use progress 0f, which passes 0 as the timeline
 * node's fraction.
 */
@PreviewDayNight
@Composable
fun ModalityArrivalDefault() {
    NesTheme {
        TripRowModalityArrival(
            data = TEST_MODALITY_CARD_TRAIN_STATION_TO_TRAIN_STATION.copy(status = TripStatus.NORMAL),
            progress = 0f,
            modifier = Modifier.preview(),
            onClick = {},
        )
    }
}

@PreviewDayNight
@Composable
fun ModalityArrivalDelayed() {
    NesTheme {
        TripRowModalityArrival(
            data = TEST_MODALITY_CARD_TRAIN_STATION_TO_TRAIN_STATION.copy(status = TripStatus.AFFECTED_BY_CANCELLATION_OR_DELAY),
            progress = 0f,
            modifier = Modifier.preview(),
            onClick = {},
        )
    }
}

@PreviewDayNight
@Composable
fun ModalityArrivalCancelled() {
    NesTheme {
        TripRowModalityArrival(
            data = TEST_MODALITY_CARD_TRAIN_STATION_TO_TRAIN_STATION.copy(status = TripStatus.CANCELLED),
            progress = 0f,
            modifier = Modifier.preview(),
            onClick = {},
        )
    }
}

@PreviewDayNight
@Composable
fun ModalityArrivalAlternative() {
    NesTheme {
        TripRowModalityArrival(
            data = TEST_MODALITY_CARD_TRAIN_STATION_TO_TRAIN_STATION.copy(status = TripStatus.ALTERNATIVE_TRANSPORT),
            progress = 0f,
            modifier = Modifier.preview(),
            onClick = {},
        )
    }
}

/**
 * Uses the same status as ModalityArrivalDelayed, so both previews render the same row.
 */
@PreviewDayNight
@Composable
fun ModalityArrivalAffected() {
    NesTheme {
        TripRowModalityArrival(
            data = TEST_MODALITY_CARD_TRAIN_STATION_TO_TRAIN_STATION.copy(status = TripStatus.AFFECTED_BY_CANCELLATION_OR_DELAY),
            progress = 0f,
            modifier = Modifier.preview(),
            onClick = {},
        )
    }
}
