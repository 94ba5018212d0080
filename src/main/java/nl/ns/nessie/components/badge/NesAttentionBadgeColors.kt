package nl.ns.nessie.components.badge

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Represents the colors used in a [NesAttentionBadge]. */
interface NesAttentionBadgeColors {

    /** Represents the background color of the badge. */
    @Composable
    fun backgroundColor(): Color

    /** Represents the content color of the badge. (Ie. the icon) */
    @Composable
    fun contentColor(): Color

    /** Represents the border color of the badge. */
    @Composable
    fun borderColor(): Color
}
