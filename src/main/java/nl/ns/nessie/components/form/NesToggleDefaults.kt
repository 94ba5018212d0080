package nl.ns.nessie.components.form

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * An object that provides default values for Nessie toggles.
 *
 * This object includes a method to obtain the default colors for toggles.
 */
public object NesToggleDefaults {
    /**
     * Composable function that provides the default colors for Nessie toggles.
     *
     * @return An instance of [NesToggleColors] with the default colors for the toggle:
     *         - thumbColor: The color of the toggle's thumb.
     *         - trackColor: A function that returns the color of the toggle's track
     *         based on its enabled state.
     */
    @Composable
    public fun colors(): NesToggleColors = remember { DefaultToggleColors() }
}
