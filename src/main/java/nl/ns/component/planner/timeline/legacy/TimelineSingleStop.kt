/*
 * Draws one timeline stop as two circles sharing one center on a Canvas: a faint outer ring with a
 * 12dp radius and a full-colour inner one with an 8dp radius, both stroked at 4dp. Its colour
 * depends on progress and highlighted, and the center moves down when innerRadius is given; the
 * previews show static variants and an animated run.
 */
package nl.ns.component.planner.timeline.legacy

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nl.ns.component.planner.timeline.CircleStyle
import nl.ns.component.planner.timeline.TimelineDefaults
import nl.ns.component.planner.timeline.circleRadiusDefault
import nl.ns.component.planner.timeline.drawCircle
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.theme.NesTheme

@Composable
fun TimelineSingleStop(
    modifier: Modifier = Modifier,
    progress: Float = 0f,
    lineColor: Color = Color.Unspecified,
    highlighted: Boolean = false,
    style: CircleStyle? = CircleStyle.Open,
    innerRadius: Dp = Dp.Unspecified
) {
    val progressColor = TimelineDefaults.progressColor
    // This local shadows the parameter, so all drawing below uses the resolved colour.
    val lineColor = if (lineColor != Color.Unspecified) lineColor else TimelineDefaults.lineColor
    val density = LocalDensity.current

    // These are passed below as the stroke width and the two radii, converted with the current
    // density.
    val sizePx = with(density) { 4.dp.toPx() }
    val radiusPx = with(density) { 12.dp.toPx() }
    val widthPx = with(density) { 8.dp.toPx() }

    // An unspecified inner radius leaves the circle vertically centered
    val topPadding = if (!innerRadius.value.isNaN()) {
        with(density) { innerRadius.toPx() }
    } else {
        0f
    }

    // Width is fixed at twice circleRadiusDefault, while the caller's modifier sets the height.
    Canvas(
        modifier = modifier
            .width(circleRadiusDefault * 2)
    ) {
        // For example, innerRadius = 24.dp at density 2 puts the center 48px below the canvas
        // middle.
        val center = size.center.copy(y = size.center.y + topPadding)
        // Progress 0.3 with highlighted false gives progressColor, while highlighted true or
        // progress 0 gives lineColor.
        val color = when {
            progress > 0 && !highlighted -> progressColor
            else -> lineColor
        }

        // The outer ring is drawn first at 20% alpha, so the inner circle paints over it. A null
        // style falls back to Open.
        drawCircle(
            strokeWidthPx = sizePx,
            radiusPx = radiusPx,
            color = color.copy(alpha = .2f),
            center = center,
            fillStyle = style ?: CircleStyle.Open,
            redesign = false
        )

        drawCircle(
            strokeWidthPx = sizePx,
            radiusPx = widthPx,
            color = color,
            center = center,
            fillStyle = style ?: CircleStyle.Open,
            redesign = false
        )
    }
}

@PreviewDayNight
@Composable
internal fun TimelineSingleStopPreview() {
    NesTheme {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            TimelineSingleStop()
            TimelineSingleStop(lineColor = Color.Red)
            TimelineSingleStop(highlighted = true)
            TimelineSingleStop(innerRadius = 24.dp)
        }
    }
}

@PreviewDayNight
@Composable
internal fun TimelineSingleStopProgressPreview() {
    NesTheme {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val progress = remember { Animatable(0f) }
            var isComplete: Boolean by remember { mutableStateOf(false) }
            // After one second, progress runs from 0 to 1 over 1300ms. At 0.5 the block sets
            // isComplete, so the stop shows progressColor for roughly the first half and then
            // turns back to lineColor.
            LaunchedEffect(Unit, progress) {
                launch {
                    delay(1000)
                    progress.animateTo(
                        1f,
                        animationSpec = tween(durationMillis = 1300, delayMillis = 0),
                        block = { if (value >= .5f) isComplete = true }
                    )
                }
            }
            TimelineSingleStop(
                progress = progress.value,
                highlighted = isComplete
            )
        }
    }
}
