package nl.ns.component.planner.trip.list.item.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.ns.component.planner.trip.list.item.TripCard
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.loader.NesSkeleton
import nl.ns.nessie.components.loader.NesSkeletonShape
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens

/**
 * The card shown while the trip is still loading and the legs are not yet available
 *
 * @param modifier modifier applied to the card
 */
@Composable
fun TripLegsLoader(
    modifier: Modifier = Modifier,
) {
    // Full width with wrapped height, so the card grows to the single skeleton row instead of a
    // fixed size.
    TripCard(modifier = modifier.fillMaxWidth().wrapContentHeight()) {
        // One paragraph-shaped row stands in for the legs until they are available; 24 is passed
        // to the paragraph shape.
        NesSkeleton(
            shape = NesSkeletonShape.paragraph(24),
            modifier = Modifier.background(NesTokens.colors.contentBackgroundDefault),
            rowCount = 1,
        )
    }
}

/**
 * Renders the loader in both day and night themes, wrapped in NesTheme so the tokens resolve.
 */
@PreviewDayNight
@Composable
fun TripLegsLoaderPreview() = NesTheme {
    TripLegsLoader()
}
