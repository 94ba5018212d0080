package nl.ns.nessie.components.form

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Represents the color configuration for a Nessie toggle.
 * This interface provides methods for obtaining the thumb color and the track color
 * based on the toggle's state.
 */
public interface NesToggleColors {
    /**
     * Returns the color for the thumb of the toggle, or the circular element that moves to
     * indicate the on/off state.
     */
    @Composable
    public fun thumbColor(): Color

    /**
     * Returns the color of the track for the toggle.
     *
     * @param enabled A boolean indicating whether the track is enabled.
     * @return The [Color] of the track based on the switch's enabled state.
     */
    @Composable
    public fun trackColor(enabled: Boolean): Color
}
