/*
 * Shows a placeholder while products load: a full-width 32dp square skeleton bar followed by two
 * proposition item skeletons, stacked at the start edge with 24dp between them.
 */
package nl.ns.feature.products.ui.products.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.ns.nessie.components.loader.NesSkeleton
import nl.ns.nessie.components.loader.NesSkeletonShape

@Composable
fun ProductsLoadingContent() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.Start
    ) {
        NesSkeleton(
            shape = NesSkeletonShape.Square,
            modifier = Modifier
                .fillMaxWidth()
                .height(32.dp),
        )

        // Always two item skeletons, whatever number of items later loads.
        PropositionItemSkeleton()

        PropositionItemSkeleton()
    }
}
