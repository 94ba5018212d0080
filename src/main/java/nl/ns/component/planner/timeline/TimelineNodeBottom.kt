/*
 * Draws the lower node of a travel timeline on a Canvas, and previews it. Colors and the circle
 * radius are resolved during composition, because they come from composable calls and
 * LocalDensity. The onDraw lambda captures them and passes them to timeline with
 * CircleType.Bottom. Width comes from defaultTimeLineWidth, while height is left to the caller's
 * modifier.
 */
package nl.ns.component.planner.timeline

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.tripdetails.domain.model.TravelType
import nl.ns.nessie.theme.NesTheme

@Composable
fun TimelineNodeBottom(
    modifier: Modifier = Modifier,
    type: TravelType,
    fraction: Float,
    selected: Boolean = false
) {
    val lineColor = type.lineColor(highlighted = selected)
    val separatorColor = separatorColor()
    val progressColor = progressColor(highlighted = selected)
    // circleRadius() is a dp value and DrawScope draws in pixels, so it is converted here; for
    // example, 4 dp at density 2 becomes 8 px.
    val radiusPx = with(LocalDensity.current) { circleRadius().dp.toPx() }
    Canvas(
        modifier = modifier.width(defaultTimeLineWidth()),
        onDraw = {
            // A selected node is drawn fully filled
            timeline(
                progress = if (selected) 1f else fraction,
                lineColor = lineColor,
                progressColor = progressColor,
                separatorColor = separatorColor,
                circleType = CircleType.Bottom,
                circleRadius = radiusPx
            )
        }
    )
}

@Composable
@PreviewDayNight
fun TimelineNodeBottomPreview() {
    // Three nodes side by side show half progress unselected, a selected node on the separator
    // background, and a selected node with fraction 0f that still draws fully filled because
    // selection overrides fraction.
    NesTheme {
        Row {
            TimelineNodeBottom(
                type = TravelType.TRAIN_FAST,
                fraction = 0.5f,
                selected = false
            )
            TimelineNodeBottom(
                modifier = Modifier.withBottomSeparatorBackground(),
                type = TravelType.TRAIN_FAST,
                fraction = 1f,
                selected = true
            )
            TimelineNodeBottom(
                type = TravelType.TRAIN_FAST,
                fraction = 0f,
                selected = true
            )
        }
    }
}

internal fun Modifier.withBottomSeparatorBackground(): Modifier {
    // composed is needed because separatorColor() is composable and can only be read inside
    // composition; the fixed 50 dp height gives the background a visible area.
    return this.composed { height(50.dp).background(separatorColor()) }
}
