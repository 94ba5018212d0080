/*
 * Draws the timeline marker for a single stop, choosing the drawing by the item's subtype. An
 * origin becomes an open circle on a Canvas whose colour depends on whether the current time has
 * passed the origin's progress start. A destination becomes a fixed-size marker icon in the
 * critical colour.
 */
package nl.ns.component.planner.timeline.redesign

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import java.time.ZonedDateTime
import nl.ns.component.common.compose.LocalClock
import nl.ns.component.planner.R
import nl.ns.component.planner.timeline.CircleStyle
import nl.ns.component.planner.timeline.circleRadius
import nl.ns.component.planner.timeline.circleStrokeWidth
import nl.ns.component.planner.timeline.drawCircle
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.tripdetails.domain.model.ModalityListItem
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens

@Composable
fun TimelineSingleStop(
    modifier: Modifier = Modifier,
    item: ModalityListItem
) {
    // The two checks are independent, so an item that is neither Origin nor Destination renders
    // nothing.
    if (item is ModalityListItem.Origin) {
        SingleStopOrigin(modifier, getFillColor(item))
    }

    if (item is ModalityListItem.Destination) {
        NesIcon(
            resId = R.drawable.ic_trip_row_address_destination_marker,
            modifier = modifier
                .width(16.dp)
                .height(21.dp),
            color = NesTokens.colors.systemCriticalDefault
        )
    }
}

@PreviewDayNight
@Composable
fun TimelineSingleStopOriginPreview() = NesTheme { originPreviewContent() }

@PreviewDayNight
@Composable
fun TimelineSingleStopDestinationPreview() = NesTheme { destinationPreviewContent() }

@Composable
private fun SingleStopOrigin(
    modifier: Modifier,
    color: Color
) {
    val density = LocalDensity.current
    // The radius is taken in dp and converted to pixels, and the Canvas is then sized to twice
    // that radius in dp, so the circle exactly fills it.
    val radius = with(density) { circleRadius().dp.toPx() }
    val strokeWidthPx = with(density) { circleStrokeWidth.toPx() }
    
    Canvas(modifier.size(with(density) { (2 * radius).toDp() })) {
        // The circle is centred at size.center of the canvas.
        drawOpenCircle(strokeWidthPx, radius, color, this)
    }
}

private fun drawOpenCircle(
    strokeWidth: Float,
    circleRadius: Float,
    color: Color,
    drawScope: DrawScope
) = with(drawScope) {
    drawCircle(
        strokeWidth,
        circleRadius,
        color,
        size.center,
        CircleStyle.Open,
        true
    )
}

/**
 * This is composable because it reads the clock from LocalClock, which previews or tests can
 * provide.
 */
@Composable
private fun getFillColor(origin: ModalityListItem.Origin): Color {
    val localClock = LocalClock.current
    // isAfter is strict, so when now equals progress.start the brand secondary colour is still
    // used.
    return if (ZonedDateTime.now(localClock).isAfter(origin.progress.start)) {
        NesTokens.applied.interactionColorActive
    } else {
        NesTokens.colors.brandSecondaryDefault
    }
}
