/*
 * Draws a placeholder layout for the trip order configuration screen while its data loads. It
 * shows a scrollable column of skeleton shapes roughly sized like the real sections, with a footer
 * skeleton below the column. One scroll state is created here and passed to both the scrolling
 * column and the footer skeleton, so both see the same scroll position.
 */
package nl.ns.feature.buytickets.ui.configureorder.trip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.ns.feature.buytickets.ui.configureorder.ConfigureOrderFooterSkeleton
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.loader.NesSkeleton
import nl.ns.nessie.components.loader.NesSkeletonShape
import nl.ns.nessie.theme.NesTheme

@Composable
fun ConfigureTripOrderLoadingContent(modifier: Modifier = Modifier) {
    // Remembered so the scroll position survives recomposition; it is also passed to the footer
    // skeleton below.
    val scrollState = rememberScrollState()
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // weight(1f) gives this scrolling column all the height the footer leaves free, which
        // keeps the footer at the bottom of the screen instead of pushing it off.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(scrollState)
                .weight(1f)
                .padding(horizontal = 16.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            NesSkeleton(
                shape = NesSkeletonShape.Heading,
                modifier = Modifier.fillMaxWidth(0.4f),
            )
            NesSkeleton(
                shape = NesSkeletonShape.Rounded,
                modifier = Modifier
                    .fillMaxWidth(0.5f)
                    .height(84.dp),
            )
            NesSkeleton(
                shape = NesSkeletonShape.Rounded,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(84.dp),
            )
            NesSkeleton(
                shape = NesSkeletonShape.Rounded,
                modifier = Modifier
                    .fillMaxWidth(0.5f)
                    .height(40.dp),
            )
            NesSkeleton(
                shape = NesSkeletonShape.Rounded,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(76.dp),
            )
            // The 32dp top padding adds to the column's 24dp spacing, giving 56dp of space above
            // this second heading to mark a new section.
            NesSkeleton(
                shape = NesSkeletonShape.Heading,
                modifier = Modifier
                    .padding(top = 32.dp)
                    .fillMaxWidth(0.4f),
            )
            NesSkeleton(
                shape = NesSkeletonShape.Rounded,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
            )
            NesSkeleton(
                shape = NesSkeletonShape.Rounded,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
            )
        }
        // Sits outside the scrolling column, so it stays in place while the skeletons above
        // scroll.
        ConfigureOrderFooterSkeleton(scrollState)
    }
}

@PreviewDayNight
@Composable
fun ConfigureTripOrderLoadingContentPreview() {
    // Wrapped in NesTheme so the Nes skeleton components have a theme to read in the preview.
    NesTheme {
        ConfigureTripOrderLoadingContent()
    }
}
