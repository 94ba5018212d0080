package nl.ns.nessie.components.checkbox

import androidx.compose.material.CheckboxColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.state.ToggleableState

/**
 * Represents the colors used by a [NesCheckbox] component in different states. The interface extends the
 * existing [CheckboxColors] interface.
 */
interface NesCheckboxColors : CheckboxColors {
    /**
     * Returns the color used by the [NesCheckbox]'s background.
     */
    fun backgroundColor(): Color

    /**
     * Returns the border color of the [NesCheckbox]'s checkbox for the given enabled, error and
     * checked/unchecked state.
     */
    @Composable
    fun borderColor(
        enabled: Boolean,
        error: Boolean,
        state: ToggleableState,
    ): State<Color>

    /**
     * Returns the color used for the checkmark drawn by a [NesCheckbox] for the given enabled and
     * checked/unchecked state.
     */
    @Composable
    fun checkmarkColor(
        enabled: Boolean,
        state: ToggleableState,
    ): State<Color>

    /**
     * Returns the color of the help text, depending on whether the [NesCheckbox] is enabled.
     */
    @Composable
    fun helpTextColor(enabled: Boolean): State<Color>

    /**
     * Returns the color used for the text describing the checkbox. The text color depends on whether
     * the [NesCheckbox] is enabled or in an error state.
     */
    @Composable
    fun textColor(
        enabled: Boolean,
        error: Boolean,
    ): State<Color>
}
