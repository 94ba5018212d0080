package nl.ns.nessie.components.form

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/**
 * A set of colors used by the slider parts and content in different states.
 *
 * @see NesSliderDefaults.colors
 */
@Stable
interface NesSliderColors {

    /**
     * Thumb fill does not vary with enabled, unlike its border and dot.
     */
    @Composable
    fun thumbColor(): State<Color>

    @Composable
    fun thumbBorderColor(enabled: Boolean): State<Color>

    @Composable
    fun thumbDotColor(enabled: Boolean): State<Color>

    /**
     * Track color depends on both flags, so the filled and unfilled parts of the track can be
     * colored apart in each enabled state.
     */
    @Composable
    fun trackColor(enabled: Boolean, active: Boolean): State<Color>

    @Composable
    fun minMaxColor(): State<Color>

}
