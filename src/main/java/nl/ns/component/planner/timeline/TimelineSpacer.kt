/*
 * Draws vertical timeline spacer lines on a Compose Canvas. The first overload maps a TravelType
 * to a line colour and delegates to the second. The second fills the available height and hands
 * drawing to timeline(). The third chooses between two private styles, each of which draws a base
 * line and, unless done, a progress-coloured line over it through drawSpacerLine.
 */
package nl.ns.component.planner.timeline

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.tripdetails.domain.model.TravelType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens

@Composable
public fun TimelineSpacer(
    progress: Float,
    isDone: Boolean,
    type: TravelType,
    modifier: Modifier = Modifier,
    lineWidth: Dp = defaultTimeLineWidth()
) {
    // The travel type only chooses the colour, and isDone switches it to the highlighted variant.
    TimelineSpacer(
        progress = progress,
        isDone = isDone,
        color = type.lineColor(highlighted = isDone),
        modifier = modifier,
        lineWidth = lineWidth
    )
}

@Composable
public fun TimelineSpacer(
    progress: Float,
    isDone: Boolean,
    color: Color,
    modifier: Modifier = Modifier,
    lineWidth: Dp = defaultTimeLineWidth(),
    separatorColor: Color = separatorColor()
) {
    val progressColor = progressColor(isDone)

    // Width is fixed to lineWidth and height always fills the parent, so the caller's modifier
    // cannot make the spacer shorter than the parent.
    Canvas(
        modifier = modifier
            .fillMaxHeight()
            .width(lineWidth)
    ) {
        timeline(
            progress = if (isDone) 1f else progress,
            lineColor = color,
            progressColor = progressColor,
            separatorColor = separatorColor,
            circleRadius = 0f
        )
    }
}

/**
 *
 * Timeline spacer that supports two styles:
 * - **Primary** (default): Sharp-cornered line.
 * - **Secondary**: Rounded pill-shaped line with round caps.
 *
 * @param isPrimary When true (default), the line uses the Primary style (sharp corners).
 *                  When false, uses the Secondary style (rounded corners).
 */
@Composable
public fun TimelineSpacer(
    modifier: Modifier = Modifier,
    isPrimary: Boolean = true,
    progress: Float = 0f,
    color: Color = Color.Unspecified,
    isDone: Boolean = false
) {
    // The progress argument is passed on as extraWidth, so progress 0 (the default) draws only the
    // base line.
    if (isPrimary) {
        PrimaryTimelineSpacer(modifier, isDone, color, progress)
    } else {
        SecondaryTimelineSpacer(modifier, isDone, color, progress)
    }
}

@PreviewDayNight
@Composable
public fun TimelineSpacerRedesign() = NesTheme {
    // With all defaults this preview shows the Primary style with no progress line, on a 50dp
    // strip in the separator colour.
    TimelineSpacer(modifier = Modifier.withSeparatorBackground())
}

/**
 * Primary line style – sharp corners.
 * Draws an extra progress-coloured line when [extraWidth] is positive and not done.
 */
@Composable
private fun PrimaryTimelineSpacer(
    modifier: Modifier = Modifier,
    isDone: Boolean = false,
    color: Color = Color.Unspecified,
    extraWidth: Float = 0f
) {
    val progressColor = TimelineDefaults.progressColor
    val lineColor = color.takeOrElse { TimelineDefaults.lineColor }
    // The stroke width is converted to pixels with the current density during composition, and the
    // Canvas draw block then reuses it.
    val strokeWidth = with(LocalDensity.current) { lineStrokeWidth.toPx() }

    // Only the width is set here, at twice circleRadiusDefault, so the height must come from the
    // caller's modifier.
    Canvas(modifier = modifier.width(circleRadiusDefault * 2)) {
        drawSpacerLine(strokeWidthPx = strokeWidth, color = lineColor)

        // The base line is drawn first so the progress line paints over it. For example,
        // extraWidth 0.4 with isDone false draws both lines, while isDone true leaves only the
        // base line.
        if (extraWidth > 0f && !isDone) {
            drawSpacerLine(
                strokeWidthPx = strokeWidth,
                color = progressColor,
                progress = extraWidth
            )
        }
    }
}

/**
 * Secondary line style – rounded pill-shaped corners.
 */
@Composable
private fun SecondaryTimelineSpacer(
    modifier: Modifier = Modifier,
    isDone: Boolean,
    color: Color = Color.Unspecified,
    extraWidth: Float
) {
    val progressColor = TimelineDefaults.progressColor
    val lineColor = color.takeOrElse { NesTokens.colors.contentBorderAlphaDefault }
    val strokeWidth = with(LocalDensity.current) { lineStrokeWidth.toPx() }

    // The clip comes before the padding, so the corner radius applies to the full box. The padding
    // then shrinks the drawing area by spacing_1 at the top and the bottom.
    Canvas(
        modifier = modifier
            .width(circleRadiusDefault * 2)
            .clip(RoundedCornerShape(strokeWidth))
            .padding(vertical = NesTheme.dimens.spacing_1)
    ) {
        drawSpacerLine(
            strokeWidthPx = strokeWidth,
            color = lineColor,
            cap = StrokeCap.Round
        )

        if (extraWidth > 0f && !isDone) {
            drawSpacerLine(
                strokeWidthPx = strokeWidth,
                color = progressColor,
                progress = extraWidth,
                cap = StrokeCap.Round
            )
        }
    }
}

/**
 * composed gives a composition scope, which is what lets separatorColor() be read inside this
 * modifier chain.
 */
private fun Modifier.withSeparatorBackground(): Modifier = this.composed {
    height(50.dp)
        .background(separatorColor())
}
