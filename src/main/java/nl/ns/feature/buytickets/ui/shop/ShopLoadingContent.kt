/*
 * Shows a skeleton placeholder for the shop screen while it loads. ShopLoadingContent lays out a
 * padded, full-width LazyColumn and fills it through populateLoadingList with a header bar, item
 * skeletons and a final small block; the preview renders it inside NesTheme.
 */
package nl.ns.feature.buytickets.ui.shop

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.loader.NesSkeleton
import nl.ns.nessie.components.loader.NesSkeletonShape
import nl.ns.nessie.theme.NesTheme

@Composable
fun ShopLoadingContent() =
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 24.dp, end = 16.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
    ) {
        // All list entries come from this extension, so the 24dp spacing falls between each of
        // them.
        populateLoadingList()
    }

@Composable
@PreviewDayNight
fun ShopLoadingContentPreview() {
    NesTheme {
        ShopLoadingContent()
    }
}

// Shimmer placeholders shown while the shop content is loading.
@OptIn(ExperimentalMaterial3Api::class)
private fun LazyListScope.populateLoadingList() {
    // Keeps the 48dp full-width bar pinned at the top while the list scrolls.
    stickyHeader(
        content = {
            NesSkeleton(shape = NesSkeletonShape.Rounded, modifier = Modifier.fillMaxWidth().height(48.dp))
        },
    )
    // Always four rows, not tied to any data.
    items(4) {
        ShopItemSkeleton()
    }
    item {
        // A fixed 120 by 40dp block, narrower than the rows above.
        NesSkeleton(shape = NesSkeletonShape.Rounded, modifier = Modifier.width(120.dp).height(40.dp))
    }
}
