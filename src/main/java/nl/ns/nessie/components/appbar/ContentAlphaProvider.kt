package nl.ns.nessie.components.appbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

/**
 * Contains the [Composable] content for the [CompositionLocalProvider] that overrides the
 * ambient definition for [LocalContentAlpha].
 *
 * @param behavior the [NesTopAppBarScrollBehavior] of the top app bar.
 * @param content the content of the top app bar.
 */
internal class ContentAlphaProvider(
    private val behavior: NesTopAppBarScrollBehavior?,
    private val content: @Composable RowScope.() -> Unit
) {

    /**
     * Fades the content with the scroll position while keeping content alpha at high, so text and
     * icons don't add their own dimming on top of that fade.
     */
    @Suppress("ComposableNaming")
    @Composable
    fun Content() {
        CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high) {
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .alpha(behavior?.scrollFraction ?: 1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                content()
            }
        }
    }
}
