/*
 * Keeps four composable lambdas as fields of a singleton. Two of them render
 * DraggableFavoriteLocation anchored at Start or at End, and each passes a content lambda that
 * draws TestSearchListItem.
 */
package nl.ns.feature.search.items

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.ns.component.common.compose.list.swipe.DragAnchor

object ComposableSingletonsDraggableFavoriteLocation {
    @JvmField
    val startPreviewLambda: @Composable () -> Unit = @Composable {
        // startContentLambda is read when this lambda runs, not when the field is initialized, so
        // declaring it later in the object is fine.
        DraggableFavoriteLocation(dragAnchor = DragAnchor.Start, content = startContentLambda)
    }

    @JvmField
    val startContentLambda: @Composable (Modifier) -> Unit = @Composable { modifier ->
        TestSearchListItem()
    }

    @JvmField
    val endPreviewLambda: @Composable () -> Unit = @Composable {
        DraggableFavoriteLocation(dragAnchor = DragAnchor.End, content = endContentLambda)
    }

    @JvmField
    val endContentLambda: @Composable (Modifier) -> Unit = @Composable { modifier ->
        TestSearchListItem()
    }
}
