package nl.ns.nessie.components.badge

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Represents the colors used in a Badge in different states.
 */
public interface NesBadgeColors {

    /**
     * Represents the badge background color.
     */
    @Composable
    public fun backgroundColor(): Color

    /**
     * Represents the badge text color.
     */
    @Composable
    public fun textColor(): Color
}
