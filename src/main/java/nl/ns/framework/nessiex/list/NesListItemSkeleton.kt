/*
 * Draws loading placeholders shaped like a list item. The public entry point uses a flag to pick
 * one of two private row layouts. Both layouts are built from the same pieces, a circular icon and
 * rounded bars, sized by shared private dimensions. The previews stack four placeholders of each
 * kind inside the theme, and no state is kept between calls.
 */
package nl.ns.framework.nessiex.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.loader.NesSkeleton
import nl.ns.nessie.components.loader.NesSkeletonShape
import nl.ns.nessie.theme.NesTheme

/**
 * Placeholder for a list item before its data is available.
 * With or without a subtitle skeleton, based on the [withSubtitle] parameter.
 *
 * @param modifier modifier to be applied to the layout of the skeleton
 * @param withSubtitle for placeholder the subtitle, default [false]
 * */
@Composable
public fun NesListItemSkeleton(
    modifier: Modifier = Modifier,
    withSubtitle: Boolean = false,
) {
    // Both branches get the caller's modifier with fillMaxWidth added, so the row spans its
    // parent's width before the inner padding is applied.
    if (withSubtitle) NesListItemWithSubtitleSkeleton(modifier.fillMaxWidth()) else NesListItemWithoutSubtitleSkeleton(
        modifier.fillMaxWidth()
    )
}

@PreviewDayNight
@Composable
internal fun NesListItemSkeletonPreview() = NesTheme {
    Column {
        // Four stacked copies show how consecutive placeholders line up in a list.
        repeat(4) {
            NesListItemSkeleton()
        }
    }
}

@PreviewDayNight
@Composable
internal fun NesListItemWithSubtitleSkeletonPreview() = NesTheme {
    Column {
        repeat(4) {
            NesListItemSkeleton(withSubtitle = true)
        }
    }
}

@Composable
private fun NesListItemWithSubtitleSkeleton(
    modifier: Modifier = Modifier,
) {
    // With top alignment the text column is 16 + 8 + 16 = 40 dp high, the same as the icon's 36 dp
    // plus 2 dp padding on each side, so the icon and the column start and end together.
    Row(
        modifier = modifier.padding(
            start = 12.dp,
            top = 6.dp,
            end = 16.dp,
            bottom = 7.dp,
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        LeadingIconSkeleton()
        Column(
            modifier = Modifier.padding(start = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            LabelSkeleton()
            SubtitleSkeleton(modifier = Modifier.padding(top = 8.dp))
        }
    }
}

@Composable
private fun NesListItemWithoutSubtitleSkeleton(
    modifier: Modifier = Modifier,
) {
    // Without a subtitle, the 16 dp label is centred against the 40 dp icon slot instead.
    Row(
        modifier = modifier.padding(horizontal = 12.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        LeadingIconSkeleton()
        LabelSkeleton(modifier = Modifier.padding(start = 8.dp))
    }
}

@Composable
private fun LeadingIconSkeleton() {
    // Padding comes before size, so the circle is drawn at 36 dp inside a 40 dp slot.
    NesSkeleton(
        shape = NesSkeletonShape.Circle,
        modifier = Modifier
            .padding(2.dp)
            .size(36.dp),
    )
}

@Composable
private fun LabelSkeleton(modifier: Modifier = Modifier) {
    NesSkeleton(
        shape = NesSkeletonShape.Heading,
        modifier = modifier.size(headlineSkeletonWidth, headlineSkeletonHeight),
    )
}

@Composable
private fun SubtitleSkeleton(modifier: Modifier = Modifier) {
    // This reuses the headline height but is narrower, 96 dp against 128 dp, so the two bars read
    // as separate lines.
    NesSkeleton(
        shape = NesSkeletonShape.Heading,
        modifier = modifier.size(subtitleSkeletonWidth, headlineSkeletonHeight),
    )
}

/**
 * These dimensions are shared by both bar pieces. Changing the height resizes both bars and the 40
 * dp column sum in the subtitle layout.
 */
private val headlineSkeletonWidth: Dp
    get() = 128.dp

private val headlineSkeletonHeight: Dp
    get() = 16.dp

private val subtitleSkeletonWidth: Dp
    get() = 96.dp
