/*
 * Draws the departure row of a trip leg by filling the four slots of TripRowContent: the departure
 * time at the start, a timeline node, the origin details in the middle and a platform icon at the
 * end. Each slot reads from the same ModalityCard, taking the origin, the status and the type. The
 * status is passed to the time, the destination and the platform icon, and it also decides whether
 * the timeline node is drawn as selected. The node's top offset comes from measuring the origin
 * title, so the node follows the height of the text. The previews render one sample card with
 * different statuses on a separator-coloured background.
 */
package nl.ns.component.planner.trip.rows.departure.redesign

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxHeight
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
import nl.ns.component.planner.timeline.TimelineNodeTop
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
 * The row's semantics block sets this tag so that UI tests in the same module can find the
 * departure row.
 */
internal const val TEST_TAG_TRIP_ROW_DEPARTURE = "trip-row-departure"

/**
 * Displays a departure of a trip.
 */
@Composable
fun TripRowModalityDeparture(
    data: ModalityListItem.ModalityCard,
    cutterLinePosition: Float,
    modifier: Modifier = Modifier,
    contentEndSpacing: Dp = Dp.Unspecified,
    onClick: (Action) -> Unit
) {
    // This is computed outside the semantics lambda because clearAndSetSemantics drops the
    // semantics of every child. Screen readers then announce only this single description, not the
    // separate time, title and platform texts.
    val contentDescription =
        TripRowAccessibility.getTripLegContentDescriptionComposable(data.origin, type = data.type)

    // showEndContent is always true, even when the origin has no platform; in that case the
    // endContent lambda emits nothing.
    TripRowContent(
        modifier = modifier.clearAndSetSemantics {
            // Content description for accessibility and a test tag used by UI tests
            this.contentDescription = contentDescription
            testTag = TEST_TAG_TRIP_ROW_DEPARTURE
        },
        startWidth = contentEndSpacing,
        showEndContent = true,
        verticalArrangement = Arrangement.Top,
        startContent = {
            val timeModifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = NesTheme.dimens.spacing_3)

            TripRowTime(data.origin.time, data.status, timeModifier)
        },
        timelineContent = {
            // Top padding derived from the measured origin title height
            val timelineModifier = Modifier.fillMaxHeight()
                .padding(top = measureTimelineTopPadding(data.origin.title))

            TimelineNodeTop(
                modifier = timelineModifier,
                type = data.type,
                fraction = cutterLinePosition,
                selected = when (data.status) {
                    // The when has no else branch, so a new TripStatus value will not compile
                    // until it is assigned here to selected or unselected.
                    TripStatus.AFFECTED_BY_CANCELLATION_OR_DELAY, TripStatus.CANCELLED -> true
                    TripStatus.NORMAL, TripStatus.ALTERNATIVE_TRANSPORT, TripStatus.UNSUPPORTED -> false
                }
            )
        },
        middleContent = {
            // Trailing spacing is reserved when a platform icon is shown so the title never collides with it
            val endPadding = if (data.origin.platform != null) NesTheme.dimens.spacing_2 else Dp.Unspecified
            val destinationModifier = Modifier.padding(
                top = NesTheme.dimens.spacing_1,
                end = endPadding,
                bottom = NesTheme.dimens.spacing_2
            )

            TripRowModalityDestination(
                data.origin,
                data.status,
                onClick,
                destinationModifier,
                data.origin.action,
                NesTheme.dimens.spacing_2
            )
        },
        endContent = {
            // Platform icon only when the leg knows a platform
            data.origin.platform?.let { platform ->
                PlatformIcon(
                    platform = platform,
                    status = data.status,
                    type = data.type,
                    modifier = Modifier.align(Alignment.TopCenter)
                        .padding(top = NesTheme.dimens.spacing_3)
                )
            }
        }
    )
}

/**
 * Measures the title and returns the timeline's top padding so the
 * node lines up with the title's text.
 */
@Composable
private fun measureTimelineTopPadding(title: String): Dp {
    // The text is measured with bodyDefaultStrong and no width constraint, so it never wraps. The
    // result is the pixel height of one line, or more only if the title contains line breaks.
    // Despite its name, refCenterY holds that full height, not a centre.
    val refCenterY = rememberTextMeasurer().measure(
        text = title,
        style = NesTokens.typography.bodyDefaultStrong.toTextStyle()
    ).size.height

    // The pixel height is converted to dp with the current density, and a fifth of it is added to
    // spacing_3. For example, 48 px at density 2 gives 24 dp, so the padding is 4.8 dp plus
    // spacing_3. A larger font scale makes the title taller, which pushes the node further down.
    return with(LocalDensity.current) { refCenterY.toDp() } * 0.2f + NesTheme.dimens.spacing_3
}

/**
 * All previews use the same sample card and change only its status. cutterLinePosition 0 is passed
 * to the node as its fraction.
 */
@PreviewDayNight
@Composable
fun ModalityDepartureDefault() {
    NesTheme {
        TripRowModalityDeparture(
            data = TEST_MODALITY_CARD_TRAIN_STATION_TO_TRAIN_STATION,
            cutterLinePosition = 0F,
            modifier = Modifier.preview(),
            onClick = {}
        )
    }
}

@PreviewDayNight
@Composable
fun ModalityDepartureDelayed() {
    NesTheme {
        TripRowModalityDeparture(
            data = TEST_MODALITY_CARD_TRAIN_STATION_TO_TRAIN_STATION.copy(status = TripStatus.AFFECTED_BY_CANCELLATION_OR_DELAY),
            cutterLinePosition = 0F,
            modifier = Modifier.preview(),
            onClick = {}
        )
    }
}

@PreviewDayNight
@Composable
fun ModalityDepartureCancelled() {
    NesTheme {
        TripRowModalityDeparture(
            data = TEST_MODALITY_CARD_TRAIN_STATION_TO_TRAIN_STATION.copy(status = TripStatus.CANCELLED),
            cutterLinePosition = 0F,
            modifier = Modifier.preview(),
            onClick = {}
        )
    }
}

@PreviewDayNight
@Composable
fun ModalityDepartureAffected() {
    NesTheme {
        TripRowModalityDeparture(
            data = TEST_MODALITY_CARD_TRAIN_STATION_TO_TRAIN_STATION.copy(status = TripStatus.AFFECTED_BY_CANCELLATION_OR_DELAY),
            cutterLinePosition = 0F,
            modifier = Modifier.preview(),
            onClick = {}
        )
    }
}

@PreviewDayNight
@Composable
fun ModalityDepartureAlternative() {
    NesTheme {
        TripRowModalityDeparture(
            data = TEST_MODALITY_CARD_TRAIN_STATION_TO_TRAIN_STATION.copy(status = TripStatus.ALTERNATIVE_TRANSPORT),
            cutterLinePosition = 0F,
            modifier = Modifier.preview(),
            onClick = {}
        )
    }
}

/**
 * Applies the separator background from [separatorColor] for previews.
 */
private fun Modifier.preview(): Modifier = composed {
    // composed is needed because separatorColor() is read during composition, so the colour
    // follows the current theme, including the day or night variant.
    this.background(separatorColor())
}
