package nl.ns.nessie.components.button

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

public object NesLinkButtonDefaults {
    /**
     * The minimum touch target height of a link button.
     */
    public val minTouchHeight: Dp = 48.dp
    /**
     * Visible height, smaller than minTouchHeight, so the touch area extends beyond the drawn
     * button.
     */
    public val minHeight: Dp = 32.dp
    public val spacing: Dp = 8.dp
    public val iconSize: Dp = 24.dp
}
