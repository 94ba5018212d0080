package nl.ns.nessie.accompanist.sheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType

/**
 * A sticky footer that lays out its [content] in a box aligned to the top center.
 *
 * @param modifier The modifier applied to the sticky footer.
 * @param showDivider Whether to show a divider at the top of the sticky footer.
 * @param contentPadding [PaddingValues] passed to [content].
 * @param content The sticky footer's content.
 */
@Composable
fun StickyFooter(
    modifier: Modifier = Modifier,
    showDivider: Boolean = false,
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
    content: @Composable (PaddingValues) -> Unit,
) {
    // Both children are placed at the top center with no spacing, so the divider and the content
    // overlap; padding inside the content is what keeps them apart.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopCenter,
    ) {
        if (showDivider) {
            // Drawn before the content, so the content paints over the divider wherever they
            // overlap.
            NesDivider(NesDividerType.Default)
        }
        // The padding is handed to the content, not applied here, so the content decides where it
        // goes.
        content(contentPadding)
    }
}
