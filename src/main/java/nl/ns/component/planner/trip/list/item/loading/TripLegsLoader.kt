/*
 * Renders a loading placeholder card: a TripCard holding three TripRowContent rows whose start,
 * timeline and middle slots hold NesSkeleton shapes instead of trip data. Each slot's content is a
 * private composable lambda with the BoxScope or ColumnScope receiver that the slot takes. The
 * three timeline lambdas stack into one vertical bar, with rounded top corners in the first row, a
 * square segment in the second and rounded bottom corners in the third. Two preview functions
 * render the loader inside NesTheme.
 */
package nl.ns.component.planner.trip.list.item.loading

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.ns.component.planner.timeline.circleStrokeWidth
import nl.ns.component.planner.trip.list.item.TripCard
import nl.ns.component.planner.trip.rows.content.redesign.TripRowContent
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.loader.NesSkeleton
import nl.ns.nessie.components.loader.NesSkeletonShape
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.theme.NesTheme

/**
 * The card shown while the trip is still loading and the legs are not yet available
 *
 * @param modifier modifier applied to the card
 */
@Composable
fun TripLegsLoader(
    modifier: Modifier = Modifier,
) {
    TripCard(modifier = modifier) {
        // The Column adds spacing2 padding inside the card, and each row adds spacing4
        // horizontally on top of that; rows stack from the top in call order.
        Column(
            modifier = Modifier.padding(NesLayout.spacing2),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // First row: one text line at the start, the top cap of the timeline bar, and two text
            // lines in the middle.
            TripRowContent(
                modifier = Modifier.padding(horizontal = NesLayout.spacing4),
                startContent = boxTextSkeleton,
                timelineContent = clippedSquareSkeleton,
                middleContent = columnTextSkeleton
            )
            // Second row: a 36 dp rounded icon, a plain bar segment and a full-width rounded bar.
            TripRowContent(
                modifier = Modifier.padding(horizontal = NesLayout.spacing4),
                startContent = boxRoundedIconSkeleton,
                timelineContent = boxSquareSkeleton,
                middleContent = columnRoundedBarSkeleton
            )
            // Last row closes the timeline with the bottom-rounded segment, and its start and
            // middle slots render the same shapes as the first row's.
            TripRowContent(
                modifier = Modifier.padding(horizontal = NesLayout.spacing4),
                startContent = boxTextSkeletonAlt,
                timelineContent = clippedEndSquareSkeleton,
                middleContent = columnTextSkeletonAlt
            )
        }
    }
}

/**
 * Rendered through the PreviewDayNight annotation, while PreviewTripLegsLoader below shows the
 * same loader in a plain preview with a background.
 */
@PreviewDayNight
@Composable
fun TripLegsLoaderPreview() = NesTheme {
    TripLegsLoader()
}

/**
 * Preview of the trip legs loader.
 */
@Preview(showBackground = true)
@Composable
fun PreviewTripLegsLoader() = NesTheme {
    TripLegsLoader()
}

/**
 * The slot width is circleStrokeWidth * 2, so a 2 dp stroke gives a 4 dp bar. The spacing3 top
 * padding starts the bar below the top of the row, and only the top corners are rounded, with
 * radius circleStrokeWidth.
 */
private val clippedSquareSkeleton: @Composable BoxScope.() -> Unit = {
    Box(
        modifier = Modifier
            .padding(start = NesLayout.spacing4, top = NesLayout.spacing3)
            .width(circleStrokeWidth * 2)
            .fillMaxHeight(),
        contentAlignment = Alignment.TopStart
    ) {
        NesSkeleton(
            shape = NesSkeletonShape.Square,
            modifier = Modifier
                .clip(RoundedCornerShape(topStart = circleStrokeWidth, topEnd = circleStrokeWidth))
                .fillMaxHeight()
                .align(Alignment.Center)
        )
    }
}

/**
 * Mirror of clippedSquareSkeleton for the last row: bottom padding replaces top padding and only
 * the bottom corners are rounded, so the bar ends short of the bottom of the row.
 */
private val clippedEndSquareSkeleton: @Composable BoxScope.() -> Unit = {
    Box(
        modifier = Modifier
            .padding(start = NesLayout.spacing4, bottom = NesLayout.spacing3)
            .width(circleStrokeWidth * 2)
            .fillMaxHeight(),
        contentAlignment = Alignment.TopStart
    ) {
        NesSkeleton(
            shape = NesSkeletonShape.Square,
            modifier = Modifier
                .fillMaxHeight()
                .clip(RoundedCornerShape(bottomStart = circleStrokeWidth, bottomEnd = circleStrokeWidth))
                .align(Alignment.Center)
        )
    }
}

private val boxRoundedIconSkeleton: @Composable BoxScope.() -> Unit = {
    NesSkeleton(
        shape = NesSkeletonShape.Rounded,
        modifier = Modifier
            .size(36.dp),
        textLines = 1
    )
}

private val boxTextSkeletonAlt: @Composable BoxScope.() -> Unit = {
    NesSkeleton(
        shape = NesSkeletonShape.Text,
        textLines = 1
    )
}

/**
 * Middle segment has no vertical padding and no clipping, so it spans the full row height and
 * meets the segments above and below it.
 */
private val boxSquareSkeleton: @Composable BoxScope.() -> Unit = {
    Box(
        modifier = Modifier
            .padding(start = NesLayout.spacing4)
            .width(circleStrokeWidth * 2)
            .fillMaxHeight(),
        contentAlignment = Alignment.TopStart
    ) {
        NesSkeleton(
            shape = NesSkeletonShape.Square,
            modifier = Modifier
                .fillMaxHeight()
                .align(Alignment.Center)
        )
    }
}

private val boxTextSkeleton: @Composable BoxScope.() -> Unit = {
    NesSkeleton(
        shape = NesSkeletonShape.Text,
        textLines = 1
    )
}

private val columnTextSkeletonAlt: @Composable ColumnScope.() -> Unit = {
    NesSkeleton(
        shape = NesSkeletonShape.Text,
        textLines = 2
    )
}

private val columnTextSkeleton: @Composable ColumnScope.() -> Unit = {
    NesSkeleton(
        shape = NesSkeletonShape.Text,
        textLines = 2
    )
}

/**
 * Fills the width of the middle slot, and the spacing2 vertical padding keeps the bar from
 * touching the rows above and below.
 */
private val columnRoundedBarSkeleton: @Composable ColumnScope.() -> Unit = {
    NesSkeleton(
        shape = NesSkeletonShape.Rounded,
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = NesLayout.spacing2),
        textLines = 2
    )
}
