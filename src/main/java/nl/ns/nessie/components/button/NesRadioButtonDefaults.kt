/*
 * Builds the color set a radio button draws with, filling every unset color from the applied form
 * tokens. Each disabled variant defaults to its base color with the alpha scaled by the
 * disabled-component opacity token. The result is remembered, so recompositions with the same
 * colors reuse one instance.
 */
package nl.ns.nessie.components.button

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import nl.ns.nessie.theme.NesTokens

/**
 * Kotlin evaluates default arguments in order, so a caller who passes only borderColor also
 * changes the default disabledBorderColor. For example, a border with alpha 1.0 and an opacity
 * token of 0.4 gives a disabled border with alpha 0.4.
 */
object NesRadioButtonDefaults {
    /**
     * Creates a [NesRadioButtonColors] from the provided colors, defaulting to the applied form tokens.
     */
    @Composable
    fun colors(
        checkedColor: Color = NesTokens.applied.formColorChecked,
        borderColor: Color = NesTokens.applied.formColorBorder,
        disabledBorderColor: Color =
            borderColor.copy(alpha = borderColor.alpha * NesTokens.applied.interactionOpacityDisabledComponent),
        disabledCheckedColor: Color =
            checkedColor.copy(alpha = checkedColor.alpha * NesTokens.applied.interactionOpacityDisabledComponent),
        valueCheckedColor: Color = NesTokens.applied.formColorValueChecked,
        valueDefaultColor: Color = NesTokens.applied.formColorValueDefault,
        disabledValueDefaultColor: Color =
            valueDefaultColor.copy(alpha = valueDefaultColor.alpha * NesTokens.applied.interactionOpacityDisabledComponent),
        helptextColor: Color = NesTokens.applied.formColorHelptext,
        disabledHelptextColor: Color =
            helptextColor.copy(alpha = helptextColor.alpha * NesTokens.applied.interactionOpacityDisabledComponent),
        backgroundColor: Color = NesTokens.applied.formColorBackground,
        errorColor: Color = NesTokens.applied.formColorError,
    ): NesRadioButtonColors {
        // All eleven colors are keys, so a change to any one of them builds a new colors object;
        // otherwise the cached one is returned.
        return remember(
            checkedColor,
            borderColor,
            disabledCheckedColor,
            disabledBorderColor,
            valueCheckedColor,
            valueDefaultColor,
            disabledValueDefaultColor,
            helptextColor,
            disabledHelptextColor,
            backgroundColor,
            errorColor,
        ) {
            RadioButtonColorsImpl(
                checkedBackgroundColor = checkedColor,
                checkedBorderColor = borderColor,
                defaultBackgroundColor = disabledCheckedColor,
                defaultBorderColor = disabledBorderColor,
                valueCheckedColor = valueCheckedColor,
                valueDefaultColor = valueDefaultColor,
                disabledValueDefaultColor = disabledValueDefaultColor,
                helptextColor = helptextColor,
                disabledHelptextColor = disabledHelptextColor,
                backgroundColor = backgroundColor,
                errorColor = errorColor,
            )
        }
    }
}
