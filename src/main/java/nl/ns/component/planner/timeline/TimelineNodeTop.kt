/*
 * Draws the upper node of a travel timeline on a Canvas, and previews it. Theme colors and the
 * pixel radius are computed in composition and captured by the onDraw lambda. That lambda calls
 * timeline with CircleType.Top, the only difference in drawing from the bottom node. Canvas width
 * is fixed by defaultTimeLineWidth, and any height must come from the passed modifier.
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
fun TimelineNodeTop(
    modifier: Modifier = Modifier,
    type: TravelType,
    fraction: Float,
    selected: Boolean
) {
    val separatorColor = separatorColor()
    val progressColor = progressColor(highlighted = selected)
    val lineColor = type.lineColor(highlighted = selected)
    // The radius is converted from dp to pixels outside onDraw because LocalDensity can only be
    // read during composition; at density 3, 4 dp becomes 12 px.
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
                circleType = CircleType.Top,
                circleRadius = radiusPx
            )
        }
    )
}

@Composable
@PreviewDayNight
fun TimelineNodeTopPreview() {
    // Previews a full unselected node on the separator background, a half-travelled node, and a
    // selected one, in both day and night themes.
    NesTheme {
        Row {
            TimelineNodeTop(
                modifier = Modifier.withTopSeparatorBackground(),
                type = TravelType.TRAIN_FAST,
                fraction = 1f,
                selected = false
            )
            TimelineNodeTop(
                type = TravelType.TRAIN_FAST,
                fraction = 0.5f,
                selected = false
            )
            TimelineNodeTop(
                type = TravelType.TRAIN_FAST,
                fraction = 1f,
                selected = true
            )
        }
    }
}

internal fun Modifier.withTopSeparatorBackground(): Modifier {
    // Reading separatorColor() requires a composition, hence composed; the 50 dp height lets the
    // separator background be seen behind the node.
    return this.composed { height(50.dp).background(separatorColor()) }
}
