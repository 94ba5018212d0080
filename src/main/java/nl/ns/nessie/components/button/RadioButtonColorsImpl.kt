/*
 * Each composable getter wraps its pick in rememberUpdatedState, so callers read a State that
 * follows the latest inputs across recompositions.
 */
package nl.ns.nessie.components.button

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/**
 * Picks the radio, text and help text colors for the enabled and checked state of a radio button.
 * A disabled radio uses the default colors, whether it is checked or not.
 */
@Immutable
internal class RadioButtonColorsImpl(
    private val checkedBackgroundColor: Color,
    private val checkedBorderColor: Color,
    private val defaultBackgroundColor: Color,
    private val defaultBorderColor: Color,
    private val valueCheckedColor: Color,
    private val valueDefaultColor: Color,
    private val disabledValueDefaultColor: Color,
    private val helptextColor: Color,
    private val disabledHelptextColor: Color,
    private val backgroundColor: Color,
    private val errorColor: Color,
) : NesRadioButtonColors {

    /**
     * The enabled-and-selected branch must come first; the when takes the first match, so the
     * single-flag branches below only apply once that case is ruled out.
     */
    @Composable
    override fun radioColor(enabled: Boolean, selected: Boolean): State<Color> =
        rememberUpdatedState(
            when {
                enabled && selected -> checkedBackgroundColor
                enabled -> checkedBorderColor
                selected -> defaultBackgroundColor
                else -> defaultBorderColor
            },
        )

    /**
     * Disabled wins over selected: a disabled, selected radio gets disabledValueDefaultColor.
     */
    @Composable
    override fun textColor(enabled: Boolean, selected: Boolean): State<Color> =
        rememberUpdatedState(
            when {
                !enabled -> disabledValueDefaultColor
                selected -> valueCheckedColor
                else -> valueDefaultColor
            },
        )

    /**
     * Only enabled matters; selection does not change the help text color.
     */
    @Composable
    override fun helpTextColor(enabled: Boolean): State<Color> =
        rememberUpdatedState(if (enabled) helptextColor else disabledHelptextColor)

    /**
     * Plain getters, not State, since these colors depend on neither enabled nor selected.
     */
    override fun backgroundColor(): Color = backgroundColor

    override fun errorBorderColor(): Color = errorColor
}
