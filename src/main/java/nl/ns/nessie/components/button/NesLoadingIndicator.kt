package nl.ns.nessie.components.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import nl.ns.nessie.components.loader.NesLoader
import nl.ns.nessie.components.loader.NesLoaderSize
import nl.ns.nessie.theme.NesTokens

/**
 * Stacks the loader over the content in one Box so the button keeps its size while loading.
 */
@Composable
internal fun NesLoadingIndicator(
    isLoading: Boolean = false,
    loaderSize: NesLoaderSize = NesLoaderSize.Compact,
    color: Color = NesTokens.colors.contentTextDefault,
    content: @Composable RowScope.() -> Unit
) {
    // Centering applies only while loading, so the loader sits in the middle of the space the
    // hidden content still occupies.
    Box(contentAlignment = if (isLoading) Alignment.Center else Alignment.TopStart) {
        if (isLoading) {
            NesLoader(size = loaderSize, color = color)
        }

        // The content keeps its place in the layout while the loader is shown
        Row(
            modifier = Modifier.visible(!isLoading),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            content()
        }
    }
}

/**
 * Hides without removing from layout, unlike leaving the content out, which would let the button
 * shrink.
 */
fun Modifier.visible(visible: Boolean): Modifier =
    when {
        !visible -> then(InvisibleElement)
        else -> this
    }

/**
 * Draws nothing of the content it is applied to, while the content keeps its size and place.
 */
private val InvisibleElement: Modifier = Modifier.drawWithContent { }
