/*
 * Keeps, as singleton fields, a lambda that renders DraggableRecentLocation anchored at End, plus
 * the content lambda it passes, which draws TestRecentSearchListItem.
 */
package nl.ns.feature.search.items

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.ns.component.common.compose.list.swipe.DragAnchor

object ComposableSingletonsDraggableRecentLocation {
    @JvmField
    val recentPreviewLambda: @Composable () -> Unit = @Composable {
        DraggableRecentLocation(dragAnchor = DragAnchor.End, content = recentContentLambda)
    }

    @JvmField
    val recentContentLambda: @Composable (Modifier) -> Unit = @Composable { modifier ->
        TestRecentSearchListItem()
    }
}
