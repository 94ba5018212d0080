/*
 * Builds divider color holders. The default argument reads the theme's border token, so callers
 * must be inside composition.
 */
package nl.ns.nessie.components.divider

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import nl.ns.nessie.theme.NesTokens

object NesDividerDefaults {
    @Composable
    fun dividerColors(color: Color = NesTokens.colors.contentBorderAlphaDefault): DividerColors {
        return DefaultDividerColors(color)
    }
}
