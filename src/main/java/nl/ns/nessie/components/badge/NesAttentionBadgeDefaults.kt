/*
 * Supplies the attention badge's diameter and border width, read as dp, and builds its color set
 * from theme tokens that callers may override one by one.
 */
package nl.ns.nessie.components.badge

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import nl.ns.nessie.theme.NesTokens

object NesAttentionBadgeDefaults {

    const val BADGE_SIZE = 20

    /**
     * At density 1 the border circle's radius is (20 + ceil(2 * 2)) / 2 = 12 px, so it reaches two
     * past the badge edge.
     */
    const val BORDER_WIDTH = 2

    @Composable
    fun badgeColors(
        backgroundColor: Color = NesTokens.colors.systemInfoDefault,
        contentColor: Color = NesTokens.colors.systemInfoOnDefault,
        borderColor: Color = NesTokens.colors.contentBackgroundElevated,
    ): NesAttentionBadgeColors = DefaultAttentionBadgeColors(
        background = backgroundColor,
        content = contentColor,
        border = borderColor,
    )
}
