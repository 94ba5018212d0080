package nl.ns.nessie.components.appbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Contains the [Composable] top app bar inset row content.
 *
 * @param values the padding values applied to the row.
 * @param insets the window insets of the app.
 * @param content the content of the top app bar.
 */
internal class NesTopAppBarInsetRowContent(
    private val values: PaddingValues,
    private val insets: WindowInsets,
    private val content: @Composable RowScope.() -> Unit
) {

    /**
     * Wraps the content in a full-width row whose height is fixed at TopAppBarHeight, placed below
     * the fixed padding and the window insets.
     */
    @Suppress("ComposableNaming")
    @Composable
    fun Content() {
        // Modifier order matters: the fixed padding comes first, then the inset padding, and only
        // then the height, so the bar keeps its full height beneath any status bar area.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(values)
                .windowInsetsPadding(insets)
                .consumeWindowInsets(insets)
                .height(TopAppBarHeight),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            content()
        }
    }
}
