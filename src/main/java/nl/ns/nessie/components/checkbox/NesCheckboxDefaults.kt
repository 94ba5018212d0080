/*
 * Builds the colour set that a NesCheckbox draws with from up to seventeen colours, each of which
 * can be overridden by the caller. Defaults come from NesTokens, and a default may also copy an
 * earlier parameter. For example, disabledBorderColor defaults to borderColor, so passing only
 * borderColor recolours the disabled border as well, and checkboxDisabledCheckmarkColor follows
 * checkboxUncheckedCheckmarkColor in the same way. The finished object is stored with remember,
 * keyed on every colour, so recomposition reuses the same instance while all seventeen values stay
 * equal. A change to any one of them builds a new instance.
 */
package nl.ns.nessie.components.checkbox

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import nl.ns.nessie.theme.NesTokens

/**
 * Object to hold default values for [NesCheckbox]
 */
object NesCheckboxDefaults {
    /**
     * Creates the [NesCheckboxColors] for a [NesCheckbox]; colors that are not given fall back to the
     * Nessie tokens or to a related color. The result is remembered until one of the colors changes.
     */
    @Composable
    fun colors(
        checkboxTextColor: Color = NesTokens.applied.formColorValueDefault,
        checkboxDisabledTextColor: Color = checkboxTextColor,
        checkmarkColor: Color = NesTokens.colors.contentTextInverse,
        checkboxCheckedBoxColor: Color = NesTokens.applied.formColorChecked,
        checkboxUncheckedBoxColor: Color = NesTokens.applied.formColorBackground,
        checkboxCheckedBoxColorDisabled: Color = checkboxCheckedBoxColor,
        checkboxUncheckedBoxColorDisabled: Color = checkboxUncheckedBoxColor,
        checkboxCheckedCheckmarkColor: Color = NesTokens.applied.formColorValueChecked,
        checkboxUncheckedCheckmarkColor: Color = NesTokens.applied.formColorValueDefault,
        checkboxDisabledCheckmarkColor: Color = checkboxUncheckedCheckmarkColor,
        helpTextColor: Color = NesTokens.applied.formColorHelptext,
        helpTextDisabledColor: Color = helpTextColor,
        backgroundColor: Color = NesTokens.applied.formColorBackground,
        borderColor: Color = NesTokens.applied.formColorBorder,
        errorBorderColor: Color = NesTokens.applied.formColorError,
        disabledBorderColor: Color = borderColor,
        disabledErrorBorderColor: Color = errorBorderColor,
    ): NesCheckboxColors =
        remember(
            checkboxTextColor,
            checkboxDisabledTextColor,
            checkmarkColor,
            checkboxCheckedBoxColor,
            checkboxUncheckedBoxColor,
            checkboxCheckedBoxColorDisabled,
            checkboxUncheckedBoxColorDisabled,
            checkboxCheckedCheckmarkColor,
            checkboxUncheckedCheckmarkColor,
            checkboxDisabledCheckmarkColor,
            helpTextColor,
            helpTextDisabledColor,
            backgroundColor,
            borderColor,
            errorBorderColor,
            disabledBorderColor,
            disabledErrorBorderColor,
        ) {
            // Each colour is passed by name to the matching constructor parameter. This block only
            // runs when a remember key changes, so the key list above and this argument list must
            // name the same seventeen values. A parameter added here but left out of the keys
            // would keep returning the stale instance after that colour changes.
            NesDefaultCheckboxColors(
                checkboxTextColor = checkboxTextColor,
                checkboxDisabledTextColor = checkboxDisabledTextColor,
                checkmarkColor = checkmarkColor,
                checkboxCheckedBoxColor = checkboxCheckedBoxColor,
                checkboxUncheckedBoxColor = checkboxUncheckedBoxColor,
                checkboxCheckedBoxColorDisabled = checkboxCheckedBoxColorDisabled,
                checkboxUncheckedBoxColorDisabled = checkboxUncheckedBoxColorDisabled,
                checkboxCheckedCheckmarkColor = checkboxCheckedCheckmarkColor,
                checkboxUncheckedCheckmarkColor = checkboxUncheckedCheckmarkColor,
                checkboxDisabledCheckmarkColor = checkboxDisabledCheckmarkColor,
                helpTextColor = helpTextColor,
                helpTextDisabledColor = helpTextDisabledColor,
                backgroundColor = backgroundColor,
                borderColor = borderColor,
                errorBorderColor = errorBorderColor,
                disabledBorderColor = disabledBorderColor,
                disabledErrorBorderColor = disabledErrorBorderColor,
            )
        }
}
