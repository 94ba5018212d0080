/*
 * Lays out app bar content in a full-width row with edge padding on both sides and action padding
 * below. It fades the row out as the scroll behavior's scrollFraction grows.
 */
package nl.ns.nessie.components.appbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

@Composable
internal fun NesTopAppBarRowContent(
    behavior: NesTopAppBarScrollBehavior?,
    content: @Composable RowScope.() -> Unit,
) {
    // A null behavior gives alpha 1, showing the row; scrollFraction 0 gives alpha 1, and 0.25
    // gives 0.75.
    val alpha = 1 - (behavior?.scrollFraction ?: 0f)

    // Alpha only changes drawing, so a faded row still takes its space and its children still
    // receive input.
    Row(
        Modifier
            .padding(
                start = EdgePadding,
                end = EdgePadding,
                bottom = ActionPadding,
            )
            .fillMaxWidth()
            .alpha(alpha),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        content = content,
    )
}
