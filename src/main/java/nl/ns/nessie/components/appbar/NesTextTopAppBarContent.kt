/*
 * Shows the top app bar title as a single-line heading, cutting any overflowing text with an
 * ellipsis.
 */
package nl.ns.nessie.components.appbar

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import nl.ns.nessie.components.text.NesHeading

@Composable
fun NesTextTopAppBarContent(
    text: String,
) {
    // Long text stays on one line rather than wrapping, and is nudged down by a 2.5dp top padding.
    NesHeading(
        text = text,
        modifier = Modifier.padding(top = 2.5.dp),
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}
