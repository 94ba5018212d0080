/*
 * Supplies the default badge colors, which are built from the secondary brand tokens unless
 * overridden, plus constants for a maximum count of 9 and two badge sizes. Both color arguments
 * are forwarded in order to DefaultBadgeColors, so callers can override either one on its own.
 */
package nl.ns.nessie.components.badge

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.ns.nessie.theme.NesTokens

/**
 * Contains the default values used for [NesBadge]
 */
public object NesBadgeDefaults {
    /**
     * Default colors used for the badge.
     */
    @Composable
    public fun badgeColors(
        background: Color = NesTokens.colors.brandSecondaryDefault,
        text: Color = NesTokens.colors.brandSecondaryOnDefault
    ): NesBadgeColors {
        return DefaultBadgeColors(
            background,
            text,
        )
    }

    public const val MAX_COUNT_VALUE: Int = 9
    public val BADGE_SIZE_SMALL = 8.dp
    public val BADGE_SIZE_LARGE = 16.sp
}
