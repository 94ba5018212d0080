package nl.ns.framework.nessiex

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.theme.NesTheme

/**
 * Composable that will show a dividing line, using the [NesTheme.colors.borderAlpha] to make it opacity aware.
 *
 * @param modifier The modifier to apply to this layout.
 * @param strong apply a strong divider instead of the default divider
 */
@Deprecated(
    message = "NesDivider has been updated and now supports different colors and therefore also an Alpha value.",
    replaceWith = ReplaceWith("NesDivider")
)
@Composable
fun NesDividerWithAlpha(modifier: Modifier = Modifier, strong: Boolean = false) {
    // Only the height comes from the divider type; the colour is always the theme's borderAlpha,
    // so strong and default dividers differ in thickness alone.
    val dividerType = if (strong) NesDividerType.Strong else NesDividerType.Default
    val height = dividerType.height
    // The divider is drawn as a filled box rather than a line, so it spans the full available
    // width and has no content of its own.
    Box(
        modifier
            .fillMaxWidth()
            .height(height)
            .background(NesTheme.colors.borderAlpha)
    )
}
