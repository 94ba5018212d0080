/*
 * Two loading placeholders for the search list. Both are rounded skeletons with the same padding,
 * so their edges line up.
 */
package nl.ns.feature.search.screen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.ns.nessie.components.loader.NesSkeleton
import nl.ns.nessie.components.loader.NesSkeletonShape

/**
 * Placeholder of a section header while nearby locations load.
 */
@Composable
internal fun SectionHeaderSkeletonItem() {
    // Half the list width and 24dp high.
    NesSkeleton(
        shape = NesSkeletonShape.Rounded,
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .fillMaxWidth(0.5f)
            .height(24.dp),
    )
}

/**
 * Placeholder of a search suggestion row while nearby locations load.
 */
@Composable
internal fun SearchSuggestionSkeletonItem() {
    // Full width and 48dp high, twice the header's height, standing in for one suggestion row.
    NesSkeleton(
        shape = NesSkeletonShape.Rounded,
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .fillMaxWidth()
            .height(48.dp),
    )
}
