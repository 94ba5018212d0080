package nl.ns.component.planner.timeline

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import nl.ns.component.planner.trip.defaultBackgroundColor
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens

/**
 * Vertical timeline for a single step.
 *
 * @param progress the progress of the step, for which the timeline is drawn
 * @param highlighted if this step is highlighted or not
 * @param modifier modifier applied to the clipped timeline line
 * @param hasTopLine if this step timeline has a top line
 * @param hasBottomLine if this step timeline has a bottom line
 *
 * */
@Composable
fun StepTimeLine(
    progress: Float,
    highlighted: Boolean,
    modifier: Modifier = Modifier,
    hasTopLine: Boolean = false,
    hasBottomLine: Boolean = false,
) {
    // Round the line ends only where a top or bottom line is present.
    val topCornerRadius = if (hasTopLine) lineStrokeWidth else 0.dp
    // The radius equals the stroke width, so each rounded end is a semicircle as wide as the line.
    val bottomCornerRadius = if (hasBottomLine) lineStrokeWidth else 0.dp
    // Keep the progress away from the line ends when those lines are present.
    val progressFixedStart = if (hasTopLine && progress < 0.1f && progress > 0.0f) 0.1f else 0.0f
    // Progress above 0.8 is capped at 0.8 so the unfilled part stays visible near the bottom.
    // Exactly 1 is left alone, so a finished step fills the whole line.
    val progressFixedEnd = if (hasBottomLine && progress > 0.8f && progress != 1f) 0.8f else 1f

    Box(
        modifier = Modifier.width(defaultTimeLineWidth()),
        contentAlignment = Alignment.Center,
    ) {
        // The corner clip is applied to the caller's modifier, not the Box, so only the line gets
        // rounded. The Box keeps the fixed timeline width.
        TimelineSpacer(
            progress = progress.coerceIn(progressFixedStart, progressFixedEnd),
            isDone = highlighted,
            color = NesTokens.colors.contentBorderAlphaSubdued,
            modifier = modifier.clip(shape = RoundedCornerShape(topCornerRadius, topCornerRadius, bottomCornerRadius, bottomCornerRadius)),
            lineWidth = lineStrokeWidth,
            separatorColor = defaultBackgroundColor(),
        )
    }
}

/**
 * Preview samples around both clamps: 0.15 and 0.5 pass through unchanged, 0.8 is the cap, 0.99 is
 * capped to 0.8, and 1 fills the line.
 */
@Composable
@PreviewDayNight
internal fun StepTimelineRedesign() = NesTheme {
    Row(modifier = Modifier.previewModifier()) {
        StepTimeLine(
            progress = 0.15f,
            highlighted = true,
            hasTopLine = true,
            hasBottomLine = true,
        )
    }
    Row(modifier = Modifier.previewModifier()) {
        StepTimeLine(
            progress = 0.5f,
            highlighted = true,
            hasTopLine = true,
            hasBottomLine = true,
        )
    }
    Row(modifier = Modifier.previewModifier()) {
        StepTimeLine(
            progress = 0.8f,
            highlighted = true,
            hasTopLine = true,
            hasBottomLine = true,
        )
    }
    Row(modifier = Modifier.previewModifier()) {
        StepTimeLine(
            progress = 0.99f,
            highlighted = true,
            hasTopLine = true,
            hasBottomLine = true,
        )
    }
    Row(modifier = Modifier.previewModifier()) {
        StepTimeLine(
            progress = 1f,
            highlighted = true,
            hasTopLine = true,
            hasBottomLine = true,
        )
    }
}

/**
 * Uses composed because defaultBackgroundColor is read inside composition.
 */
internal fun Modifier.previewModifier(): Modifier {
    return composed {
        this.height(50.dp).background(color = defaultBackgroundColor())
    }
}
