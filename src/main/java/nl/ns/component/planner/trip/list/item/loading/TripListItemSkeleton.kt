/*
 * Placeholder for a trip list item while no data is shown: a Box painted with the default content
 * background and padded with the horizontal, top and bottom values from TripListItemUi. It holds a
 * single text skeleton aligned to the top start.
 */
package nl.ns.component.planner.trip.list.item.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.ns.component.planner.trip.list.item.content.TripListItemUi
import nl.ns.nessie.components.loader.NesSkeleton
import nl.ns.nessie.components.loader.NesSkeletonShape
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.theme.NesTokens

/**
 * The card shown in the trip list when there is no data available
 */
@Composable
internal fun TripListItemSkeleton() = Box(
    modifier = Modifier
        .background(NesTokens.colors.contentBackgroundDefault)
        .padding(
            start = TripListItemUi.horizontalPadding,
            top = TripListItemUi.topPadding,
            end = TripListItemUi.horizontalPadding,
            bottom = TripListItemUi.bottomPadding
        ),
    contentAlignment = Alignment.TopStart
) {
    // Two text lines across the full width, with spacing2 below them in addition to the bottom
    // padding of the Box.
    NesSkeleton(
        shape = NesSkeletonShape.Text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = NesLayout.spacing2),
        textLines = 2
    )
}
