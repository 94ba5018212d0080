/*
 * Forces high content alpha for the row, then passes the behavior and content on to
 * NesTopAppBarRowContent, which fades the row as the bar scrolls.
 */
package nl.ns.nessie.components.appbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@Composable
internal fun NesTopAppBarAlphaContent(
    behavior: NesTopAppBarScrollBehavior?,
    content: @Composable RowScope.() -> Unit,
) {
    // This provider overrides any lower content alpha set by an enclosing provider.
    CompositionLocalProvider(
        LocalContentAlpha provides ContentAlpha.high,
    ) {
        NesTopAppBarRowContent(behavior, content)
    }
}
