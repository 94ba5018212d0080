/*
 * Draws a map marker for one train stop: a two-line label with the station name, then the arrival
 * or departure abbreviation, planned time and delay, painted over a background shaped for one of
 * six directions. TrainStopMarker measures the widest and tallest label line and turns them into a
 * pair of horizontal and vertical sizes. applyMarkerOffset and its two direction helpers use that
 * pair to shift and size the outer box. TrainStopContent places the text beside a fixed gap whose
 * side follows the direction, and the background is drawn behind that inner box.
 */
package nl.ns.feature.train.details.views.map.stops

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import nl.ns.feature.planner.train.details.R
import nl.ns.feature.train.details.views.map.stops.TrainStopBackgroundConstants.ARROW_LONG_SIDE_DP
import nl.ns.feature.train.details.views.map.stops.TrainStopBackgroundConstants.ARROW_SHORT_SIDE_DP
import nl.ns.feature.train.details.views.map.stops.TrainStopBackgroundConstants.CIRCLE_RADIUS_DP
import nl.ns.feature.train.details.views.map.stops.TrainStopBackgroundConstants.CIRCLE_SIZE_DP
import nl.ns.feature.train.details.views.map.stops.TrainStopBackgroundConstants.SPACING_BETWEEN_CIRCLE_AND_ARROW_DP
import nl.ns.feature.train.details.views.map.stops.TrainStopMarkerItem.TrainStopType
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.core.travelplanner.domain.model.TripNode
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens

@Composable
fun TrainStopMarker(
    name: String,
    tripNode: TripNode,
    trainStopType: TrainStopType,
    trainStopDirection: TrainStopDirection
) {
    NesTheme {
        val backgroundColor = NesTokens.colors.brandSecondaryDefault
        val backgroundColorOverlay = NesTokens.colors.brandSecondarySubdued
        // HH:mm gives 24-hour time such as 14:05; a null plannedDateTime leaves plannedTime null.
        val formatter = DateTimeFormatter.ofPattern("HH:mm")
        val typeAbbreviation = stringResource(id = getTypeAbbreviationRes(trainStopType))
        val plannedTime = tripNode.plannedDateTime?.format(formatter)
        val delay = formatDelay(tripNode.delayInMinutes)
        // The delay is appended without a space, so a planned 14:05 with 3 minutes delay gives the
        // abbreviation, a space, then 14:05+3.
        val textItems = listOf(
            name,
            "$typeAbbreviation $plannedTime$delay",
        )
        // Only the tallest of the two lines is measured; calculateMarkerOffsetSize doubles it to
        // cover both lines.
        val textHeight = getLargestTextHeight(textItems)
        // Padding is added twice because TrainStopContent pads the text by contentPadding on every
        // side, left and right included.
        val textWidth = getLargestTextWidth(textItems) + contentPadding() * 2
        // With a text width of 80.dp and an outer size of 26.dp, the horizontal value is 106.dp.
        val markerSize = calculateMarkerOffsetSize(textHeight, textWidth)
        // The outer box is moved and sized per direction, so the anchor point stays fixed while
        // the label changes width.
        Box(
            modifier = Modifier
                .applyMarkerOffset(trainStopDirection, markerSize, textWidth),
            contentAlignment = Alignment.TopStart,
        ) {
            // This inner box wraps its content, so drawBehind paints the background at the size of
            // the text plus the 40.dp gap, under the children.
            Box(
                modifier = Modifier.drawBehind {
                    // The overlay colour is passed before the base colour.
                    drawTrainStopBackground(backgroundColorOverlay, backgroundColor, trainStopDirection)
                },
                contentAlignment = Alignment.TopStart,
            ) {
                TrainStopContent(
                    direction = trainStopDirection,
                    stationName = name,
                    typeAbbreviation = typeAbbreviation,
                    plannedTime = plannedTime,
                    delayText = delay
                )
            }
        }
    }
}

/**
 * The when has no else branch, so a new TrainStopType fails to compile until it gets a string
 * resource here.
 */
private fun getTypeAbbreviationRes(type: TrainStopType): Int {
    return when (type) {
        TrainStopType.ARRIVAL -> R.string.train_details_map_arrival_abbreviation
        TrainStopType.DEPARTURE -> R.string.train_details_map_departure_abbreviation
    }
}

/**
 * Zero yields an empty string, so no suffix appears; 5 becomes +5 and -2 becomes -2.
 */
private fun formatDelay(delayInMinutes: Long) =
    when {
        delayInMinutes > 0L -> "+${delayInMinutes}"
        delayInMinutes < 0L -> "-${-delayInMinutes}"
        else -> ""
    }

@Composable
private fun getLargestTextHeight(textItems: List<String>): Dp {
    // rememberTextMeasurer keeps one measurer across recompositions; maxOf throws on an empty
    // list, and the caller always passes two items.
    val textMesaurer = rememberTextMeasurer()

    return textItems
        .maxOf { text ->
            with(LocalDensity.current) {
                // The result is in pixels and is turned into dp with the current density, using
                // the same labelSM style as the drawn text.
                textMesaurer.measure(text, NesTokens.typography.labelSM.toTextStyle()).size.height.toDp()
            }
        }
}

@Composable
private fun getLargestTextWidth(textItems: List<String>): Dp {
    val textMesaurer = rememberTextMeasurer()

    return textItems
        .maxOf { text ->
            with(LocalDensity.current) {
                textMesaurer.measure(text, NesTokens.typography.labelSM.toTextStyle()).size.width.toDp()
            }
        }
}

/**
 * The arrow, the gap and the circle together make up the space outside the text, added on both
 * axes.
 */
private fun getMarkerOuterSize(): Dp =
    ARROW_LONG_SIDE_DP + SPACING_BETWEEN_CIRCLE_AND_ARROW_DP + CIRCLE_SIZE_DP

/**
 * The same value pads the text and enters the width and height sums, so the measured size matches
 * what is drawn.
 */
@Composable
private fun contentPadding(): Dp = NesTheme.dimens.spacing_1

/**
 * The previews all use the current time, so the rendered time changes with each render.
 */
@Composable
@PreviewDayNight
fun TrainStopLeftPreview() {
    NesTheme {
        TrainStopMarker(
            "Deventer",
            TripNode(
                plannedDateTime = ZonedDateTime.now(),
                actualDateTime = ZonedDateTime.now().plusMinutes(5),
            ),
            TrainStopType.DEPARTURE,
            trainStopDirection = TrainStopDirection.LEFT
        )
    }
}

@Composable
@PreviewDayNight
fun TrainStopBottomLeftPreview() {
    NesTheme {
        TrainStopMarker(
            "Zwolle",
            TripNode(
                plannedDateTime = ZonedDateTime.now(),
                actualDateTime = ZonedDateTime.now().plusMinutes(5),
            ),
            TrainStopType.DEPARTURE,
            trainStopDirection = TrainStopDirection.BOTTOM_LEFT
        )
    }
}

@Composable
@PreviewDayNight
fun TrainStopBottomRightPreview() {
    NesTheme {
        TrainStopMarker(
            "'s Heerenberg",
            TripNode(
                plannedDateTime = ZonedDateTime.now(),
                actualDateTime = ZonedDateTime.now().plusMinutes(5),
            ),
            TrainStopType.DEPARTURE,
            trainStopDirection = TrainStopDirection.BOTTOM_RIGHT
        )
    }
}

@Composable
@PreviewDayNight
fun TrainStopRightPreview() {
    NesTheme {
        TrainStopMarker(
            "Deventer",
            TripNode(
                plannedDateTime = ZonedDateTime.now(),
                actualDateTime = ZonedDateTime.now().plusMinutes(5),
            ),
            TrainStopType.DEPARTURE,
            trainStopDirection = TrainStopDirection.RIGHT
        )
    }
}

@Composable
@PreviewDayNight
fun TrainStopTopRightPreview() {
    NesTheme {
        TrainStopMarker(
            "'s Heerenberg",
            TripNode(
                plannedDateTime = ZonedDateTime.now(),
                actualDateTime = ZonedDateTime.now().plusMinutes(5),
            ),
            TrainStopType.DEPARTURE,
            trainStopDirection = TrainStopDirection.TOP_RIGHT
        )
    }
}

@Composable
@PreviewDayNight
fun TrainStopTopLeftPreview() {
    NesTheme {
        TrainStopMarker(
            "Zwolle",
            TripNode(
                plannedDateTime = ZonedDateTime.now(),
                actualDateTime = ZonedDateTime.now().plusMinutes(5),
            ),
            TrainStopType.DEPARTURE,
            trainStopDirection = TrainStopDirection.TOP_LEFT
        )
    }
}

/**
 * Same as the TOP_LEFT preview except that the actual time is 6 minutes later.
 */
@Composable
@PreviewDayNight
fun TrainStopTopZwolleLeftPreview() {
    NesTheme {
        TrainStopMarker(
            "Zwolle",
            TripNode(
                plannedDateTime = ZonedDateTime.now(),
                actualDateTime = ZonedDateTime.now().plusMinutes(6),
            ),
            TrainStopType.DEPARTURE,
            trainStopDirection = TrainStopDirection.TOP_LEFT
        )
    }
}

// Horizontal and vertical offset of the marker relative to the text rectangle.
@Composable
private fun calculateMarkerOffsetSize(
    textHeight: Dp,
    textWidth: Dp,
) = (textWidth + getMarkerOuterSize()) to
    (textHeight * 2 + getMarkerOuterSize() + contentPadding() * 2)

/**
 * markerOffsetSize is the pair from calculateMarkerOffsetSize: first is horizontal, second
 * vertical.
 */
private fun Modifier.applyMarkerOffset(
    trainStopDirection: TrainStopDirection,
    markerOffsetSize: Pair<Dp, Dp>,
    rectangleWidth: Dp
): Modifier {
    val markerOffsetX = markerOffsetSize.first
    val markerOffsetY = markerOffsetSize.second

    val offsetX = getHorizontalOffset(trainStopDirection, markerOffsetX, rectangleWidth)
    val offsetY = offsetYForDirection(trainStopDirection, markerOffsetY)

    // LEFT and RIGHT fix only the width, at twice the horizontal value; the other directions fix a
    // height of twice the vertical value and a width of twice the text rectangle.
    val sizeModifier = when (trainStopDirection) {
        TrainStopDirection.RIGHT,
        TrainStopDirection.LEFT,
        -> Modifier.width(markerOffsetX * 2)

        else -> Modifier
            .height(markerOffsetY * 2)
            .width(rectangleWidth * 2)
    }

    // offset moves where the box is placed without changing the size it reports to its parent, so
    // the size modifier works on the unshifted box.
    return this
        .offset(offsetX, offsetY)
        .then(sizeModifier)
}

/**
 * Only bottom directions move down; with a vertical value of 60.dp and a circle radius of 6.dp the
 * shift is 54.dp.
 */
private fun offsetYForDirection(
    trainStopDirection: TrainStopDirection,
    markerOffsetY: Dp
): Dp = when (trainStopDirection) {
    TrainStopDirection.BOTTOM_RIGHT,
    TrainStopDirection.BOTTOM_LEFT,
    -> markerOffsetY - CIRCLE_RADIUS_DP
    else -> 0.dp
}

/**
 * The when has no else branch, so a new direction fails to compile until it gets an offset here.
 */
private fun getHorizontalOffset(
    trainStopDirection: TrainStopDirection,
    markerOffsetX: Dp,
    rectangleWidth: Dp
): Dp = when (trainStopDirection) {
    // RIGHT moves the box right by the whole horizontal value; LEFT keeps it at the origin.
    TrainStopDirection.RIGHT -> markerOffsetX
    TrainStopDirection.LEFT -> 0.dp
    // Right-hand diagonals shift by the text rectangle less the arrow's short side, so with a
    // 100.dp rectangle and an 8.dp side the shift is 92.dp.
    TrainStopDirection.BOTTOM_RIGHT,
    TrainStopDirection.TOP_RIGHT,
    -> rectangleWidth - ARROW_SHORT_SIDE_DP

    TrainStopDirection.BOTTOM_LEFT,
    TrainStopDirection.TOP_LEFT,
    -> ARROW_SHORT_SIDE_DP
}

@Composable
private fun TrainStopContent(
    direction: TrainStopDirection,
    stationName: String,
    typeAbbreviation: String,
    plannedTime: String?,
    delayText: String,
) {
    // One padding modifier is shared by all four layouts, matching the padding counted in the
    // width.
    val modifier = Modifier.padding(contentPadding())
    when (direction) {
        // For RIGHT the 40.dp gap comes before the text, leaving room on its left.
        TrainStopDirection.RIGHT -> {
            Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
                Spacer(modifier = Modifier.width(40.dp))
                TrainStopText(
                    stationName,
                    typeAbbreviation,
                    plannedTime,
                    delayText,
                    modifier
                )
            }
        }

        // For LEFT the gap follows the text, leaving room on its right.
        TrainStopDirection.LEFT -> {
            Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
                TrainStopText(
                    stationName,
                    typeAbbreviation,
                    plannedTime,
                    delayText,
                    modifier
                )
                Spacer(modifier = Modifier.width(40.dp))
            }
        }

        // Bottom directions put the gap above the text.
        TrainStopDirection.BOTTOM_RIGHT, TrainStopDirection.BOTTOM_LEFT -> {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Spacer(modifier = Modifier.height(40.dp))
                TrainStopText(
                    stationName,
                    typeAbbreviation,
                    plannedTime,
                    delayText,
                    modifier
                )
            }
        }

        // Top directions put the gap below the text.
        TrainStopDirection.TOP_RIGHT, TrainStopDirection.TOP_LEFT -> {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                TrainStopText(
                    stationName,
                    typeAbbreviation,
                    plannedTime,
                    delayText,
                    modifier
                )
                Spacer(modifier = Modifier.height(40.dp))
            }
        }
    }
}
