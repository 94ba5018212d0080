/*
 * Each composable getter picks one of the constructor colors with a when or if and wraps it in
 * rememberUpdatedState, so callers hold a State that tracks the latest arguments.
 */
package nl.ns.nessie.components.checkbox

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.state.ToggleableState

/**
 * Picks the checkbox colors for its enabled, error and toggle state. A box that is on or
 * indeterminate counts as checked.
 */
@Immutable
internal class NesDefaultCheckboxColors(
    private val checkboxTextColor: Color,
    private val checkboxDisabledTextColor: Color,
    private val checkmarkColor: Color,
    private val checkboxCheckedBoxColor: Color,
    private val checkboxUncheckedBoxColor: Color,
    private val checkboxCheckedBoxColorDisabled: Color,
    private val checkboxUncheckedBoxColorDisabled: Color,
    private val checkboxCheckedCheckmarkColor: Color,
    private val checkboxUncheckedCheckmarkColor: Color,
    private val checkboxDisabledCheckmarkColor: Color,
    private val helpTextColor: Color,
    private val helpTextDisabledColor: Color,
    private val backgroundColor: Color,
    private val borderColor: Color,
    private val errorBorderColor: Color,
    private val disabledBorderColor: Color,
    private val disabledErrorBorderColor: Color,
) : NesCheckboxColors {

    /**
     * Off hides the mark with a transparent color; On and Indeterminate both use checkmarkColor,
     * as this overload has no enabled input.
     */
    @Composable
    override fun checkmarkColor(state: ToggleableState): State<Color> =
        rememberUpdatedState(if (state == ToggleableState.Off) Color.Transparent else checkmarkColor)

    /**
     * Enabled is tested first, so a disabled indeterminate box lands on
     * checkboxCheckedBoxColorDisabled.
     */
    @Composable
    override fun boxColor(enabled: Boolean, state: ToggleableState): State<Color> {
        // For example boxColor(true, Indeterminate) sets checked to true and gives
        // checkboxCheckedBoxColor.
        val checked = state != ToggleableState.Off
        return rememberUpdatedState(
            when {
                enabled && checked -> checkboxCheckedBoxColor
                enabled -> checkboxUncheckedBoxColor
                checked -> checkboxCheckedBoxColorDisabled
                else -> checkboxUncheckedBoxColorDisabled
            },
        )
    }

    /**
     * Forwards with error set to false, so this overload gives the normal or disabled border.
     */
    @Composable
    override fun borderColor(enabled: Boolean, state: ToggleableState): State<Color> =
        borderColor(enabled = enabled, error = false, state = state)

    @Composable
    override fun borderColor(enabled: Boolean, error: Boolean, state: ToggleableState): State<Color> =
        rememberUpdatedState(
            when {
                // Error takes precedence; enabled only picks between the normal and disabled
                // variant of the error or plain border.
                error -> if (enabled) errorBorderColor else disabledErrorBorderColor
                else -> if (enabled) borderColor else disabledBorderColor
            },
        )

    @Composable
    override fun checkmarkColor(enabled: Boolean, state: ToggleableState): State<Color> =
        rememberUpdatedState(
            when {
                // Disabled comes before the Off test, so a disabled box uses one checkmark color
                // whatever its state.
                !enabled -> checkboxDisabledCheckmarkColor
                state == ToggleableState.Off -> checkboxUncheckedCheckmarkColor
                else -> checkboxCheckedCheckmarkColor
            },
        )

    /**
     * Depends on enabled only.
     */
    @Composable
    override fun helpTextColor(enabled: Boolean): State<Color> =
        rememberUpdatedState(if (enabled) helpTextColor else helpTextDisabledColor)

    @Composable
    override fun textColor(enabled: Boolean, error: Boolean): State<Color> =
        rememberUpdatedState(if (enabled) checkboxTextColor else checkboxDisabledTextColor)

    override fun backgroundColor(): Color = backgroundColor
}
