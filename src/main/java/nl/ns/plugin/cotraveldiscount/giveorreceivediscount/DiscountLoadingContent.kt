/*
 * Shows a loading placeholder for the discount list: a full-width lazy column, padded 16dp at the
 * sides and 24dp on top, holding rounded skeleton blocks spaced 24dp apart.
 */
package nl.ns.plugin.cotraveldiscount.giveorreceivediscount

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.loader.NesSkeleton
import nl.ns.nessie.components.loader.NesSkeletonShape
import nl.ns.nessie.theme.NesTheme

@Composable
internal fun DiscountLoadingContent() {
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                top = 24.dp,
                end = 16.dp,
            ),
        verticalArrangement = Arrangement.spacedBy(24.dp),
    ) {
        // One leading block, four from items(4) and one trailing block make six identical
        // skeletons, each 248dp tall, so the content is 6 × 248 + 5 × 24 = 1608dp plus 24dp top
        // padding and usually scrolls.
        item {
            DiscountItemSkeleton()
        }
        items(4) {
            DiscountItemSkeleton()
        }
        item {
            DiscountItemSkeleton()
        }
    }
}

@Composable
@PreviewDayNight
fun DiscountLoadingContentPreview() {
    NesTheme {
        DiscountLoadingContent()
    }
}

@Composable
private fun DiscountItemSkeleton() {
    NesSkeleton(
        shape = NesSkeletonShape.Rounded,
        modifier = Modifier
            .fillMaxWidth()
            .height(248.dp),
    )
}
