package nl.ns.component.planner.timeline.legacy

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.ns.component.planner.timeline.TimelineDefaults
import nl.ns.component.planner.timeline.circleRadiusDefaultLegacy
import nl.ns.component.planner.timeline.drawSpacerLine
import nl.ns.component.planner.timeline.lineStrokeWidthLegacy
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens

/**
 * Timeline spacer represents the line that is drawn between two timeline cells.
 * You can view the lines as representing a connection between the two cells for a journey leg.
 * The cells can also be considered as Nodes while the lines are considered the Edges.
 * <br/>
 * The line can be one of two types - primary or secondary.
 * The style and color of the line depends on the journey progression from one cell to the next.
 *
 * The width of the line is 2x the circle radius default legacy defined in TimelineUtils file.
 *
 * @param modifier [Modifier] Modifier to be applied to the composable.
 * @param isPrimary [Boolean] a boolean flag to be true to draw the primary style spacer.
 * A false flag will render the secondary style spacer.
 * @param progressStrokeWidth [Float] stroke width of the progress line. If it's 0 then it's hidden.
 * @param color [Color] the optional custom line color.
 * @param isProgressed [Boolean] a boolean flag to be true if the spacer is fully progressed; the progress line is then not drawn.
 */

@Composable
public fun TimelineSpacer(
    modifier: Modifier = Modifier,
    isPrimary: Boolean = true,
    progressStrokeWidth: Float = 0f,
    color: Color = Color.Unspecified,
    isProgressed: Boolean = false,
) {
    // isPrimary only selects the style; all other arguments pass through unchanged.
    if (isPrimary) {
        PrimaryTimelineSpacer(
            modifier = modifier,
            isProgressed = isProgressed,
            lineStrokeWidth = progressStrokeWidth,
            color = color,
        )
    } else {
        SecondaryTimelineSpacer(
            modifier = modifier,
            isProgressed = isProgressed,
            lineStrokeWidth = progressStrokeWidth,
            color = color,
        )
    }
}

@Preview(showBackground = true)
@Composable
fun TimelineSpacerProgressedPreview() {
    NesTheme {
        TimelineSpacer(
            isProgressed = true,
            isPrimary = true,
        )
    }
}

@Preview(showBackground = true)
@Composable
fun TimelineSpacerPreview() {
    NesTheme {
        TimelineSpacer(
            isPrimary = true,
        )
    }
}

@Preview(showBackground = true)
@Composable
fun TimelineSpacerHalfWayPreview() {
    NesTheme {
        TimelineSpacer(
            isPrimary = true,
            progressStrokeWidth = TimelineDefaults.progressStrokeWidth,
        )
    }
}

@Preview(showBackground = true)
@Composable
fun TimelineSpacerSecondaryProgressedPreview() {
    NesTheme {
        TimelineSpacer(
            isProgressed = true,
            isPrimary = false,
        )
    }
}

/**
 * This preview renders in both day and night themes to check the theme border color.
 */
@PreviewDayNight
@Composable
fun TimelineSpacerSecondaryPreview() {
    NesTheme {
        TimelineSpacer(
            isPrimary = false,
            progressStrokeWidth = 0f,
        )
    }
}

@Preview(showBackground = true)
@Composable
fun TimelineSpacerSecondaryHalfWayPreview() {
    NesTheme {
        TimelineSpacer(
            isPrimary = false,
            progressStrokeWidth = TimelineDefaults.progressStrokeWidth,
        )
    }
}

@Composable
private fun PrimaryTimelineSpacer(
    modifier: Modifier = Modifier,
    isProgressed: Boolean = false,
    color: Color = Color.Unspecified,
    lineStrokeWidth: Float = 0f,
) {
    val progressColor = TimelineDefaults.progressColor
    // Color.Unspecified means no custom color, so the default timeline line color is used instead.
    val lineColor = if (color != Color.Unspecified) color else TimelineDefaults.lineColor
    // The base stroke width always comes from lineStrokeWidthLegacy. The lineStrokeWidth argument
    // never sets thickness; it only reaches drawSpacerLine as lineProgressed.
    val strokeWidthPx = with(LocalDensity.current) { lineStrokeWidthLegacy.toPx() }

    // The canvas is twice the legacy circle radius wide, so a radius of r gives 2r dp. This
    // matches the width of the circles in the cells above and below.
    Canvas(
        modifier = modifier.width(circleRadiusDefaultLegacy * 2),
    ) {
        // The full base line is drawn first, so the progress line drawn afterwards paints over it
        // rather than under it.
        drawSpacerLine(
            color = lineColor,
            strokeWidthPx = strokeWidthPx,
        )
        // The progress line is only drawn while the spacer is not fully progressed
        if (lineStrokeWidth > 0 && !isProgressed) {
            drawSpacerLine(
                color = progressColor,
                strokeWidthPx = strokeWidthPx,
                progress = lineStrokeWidth,
            )
        }
    }
}

@Composable
private fun SecondaryTimelineSpacer(
    modifier: Modifier = Modifier,
    isProgressed: Boolean,
    color: Color = Color.Unspecified,
    lineStrokeWidth: Float,
) {
    val progressColor = TimelineDefaults.progressColor
    // The secondary spacer falls back to the theme border color rather than the primary line
    // color, so the two styles differ even without a custom color.
    val lineColor = if (color != Color.Unspecified) color else NesTokens.colors.contentBorderDefault
    // As in the primary spacer, thickness is fixed by lineStrokeWidthLegacy. lineStrokeWidth only
    // controls how much of the line is progressed.
    val strokeWidthPx = with(LocalDensity.current) { lineStrokeWidthLegacy.toPx() }

    // Clipping comes before padding, so the rounded clip uses the full bounds. The vertical
    // padding then shortens the drawn line by spacing_1 at each end.
    Canvas(
        modifier = modifier
            .width(circleRadiusDefaultLegacy * 2)
            .clip(RoundedCornerShape(strokeWidthPx))
            .padding(vertical = NesTheme.dimens.spacing_1),
    ) {
        // Round caps are used on both base and progress lines so the shortened ends look rounded.
        drawSpacerLine(
            color = lineColor,
            strokeWidthPx = strokeWidthPx,
            cap = StrokeCap.Round,
        )
        // The progress line is only drawn while the spacer is not fully progressed
        if (lineStrokeWidth > 0 && !isProgressed) {
            drawSpacerLine(
                color = progressColor,
                strokeWidthPx = strokeWidthPx,
                progress = lineStrokeWidth,
                cap = StrokeCap.Round,
            )
        }
    }
}
