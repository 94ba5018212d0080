/*
 * Holds four fixed composable lambdas that draw list item skeletons, either alone or overlaid with
 * a real NesListItem, so the two shapes can be compared. The skeletonWithFlag and
 * boxedNesListItemWithSkeletonTrue lambdas turn on the subtitle, and the others keep defaults.
 */
package nl.ns.framework.nessiex.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.ns.nessie.components.list.NesListItem
import nl.ns.nessie.icons.R
import nl.ns.nessie.theme.NesTokens

@Suppress("unused")
object ComposableSingletonsNesListItemSkeletonKt {
    @JvmField
    val skeletonDefault: @Composable () -> Unit = @Composable {
        NesListItemSkeleton()
    }

    @JvmField
    val skeletonWithFlag: @Composable () -> Unit = @Composable {
        NesListItemSkeleton(
            withSubtitle = true
        )
    }

    @JvmField
    val boxedNesListItemWithSkeleton: @Composable () -> Unit = @Composable {
        // Box places both children at TopStart, so the skeleton and item share one origin over the
        // background.
        Box(
            modifier = Modifier
                .background(NesTokens.colors.contentBackgroundDefault),
            contentAlignment = Alignment.TopStart
        ) {
            // The skeleton is drawn first, with default arguments, so it lies beneath the item.
            NesListItemSkeleton()
            NesListItem(
                label = "Lorem ipsum",
                startIcon = R.drawable.ic_nes_32x32_train
            )
        }
    }

    @JvmField
    val boxedNesListItemWithSkeletonTrue: @Composable () -> Unit = @Composable {
        Box(
            modifier = Modifier
                .background(NesTokens.colors.contentBackgroundDefault),
            contentAlignment = Alignment.TopStart
        ) {
            // withSubtitle is true here to match the item below, which also sets
            // a subtitle, so both have the same two-line shape.
            NesListItemSkeleton(
                withSubtitle = true
            )
            // The item is drawn last in the Box, so it paints over the skeleton.
            NesListItem(
                label = "Lorem ipsum",
                subtitle = "Dolor sit amet",
                startIcon = R.drawable.ic_nes_32x32_train
            )
        }
    }
}
