/*
 * Builds the material text field colors from the form tokens, so callers override only the colors
 * they need. Disabled text, indicator and placeholder colors keep their base color but multiply
 * its alpha by the theme's disabled opacity; with a base alpha of 1 and an opacity of 0.5 the
 * disabled color has alpha 0.5. Errors recolor the cursor, indicator and trailing icon, while the
 * leading icon keeps iconColor. The material call here gets only backgroundColor, so a different
 * disabled background is added through the wrapper class, and when both are equal the material
 * colors are returned unwrapped.
 */
package nl.ns.nessie.components.form

import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import nl.ns.nessie.theme.NesTokens

/**
 * Default values for [NesTextField].
 */
object NesTextFieldDefaults {

    /**
     * The text field colors of the form tokens: value, background, border (indicator), placeholder,
     * icon and error colors. Disabled colors take the disabled text opacity of the theme.
     */
    @Composable
    fun textFieldColors(
        textColor: Color = NesTokens.applied.formColorValueDefault,
        disabledTextColor: Color = textColor.copy(alpha = textColor.alpha * NesTokens.applied.interactionOpacityDisabledText),
        backgroundColor: Color = NesTokens.applied.formColorBackground,
        disabledBackgroundColor: Color = backgroundColor,
        cursorColor: Color = NesTokens.colors.contentTextDefault,
        errorColor: Color = NesTokens.applied.formColorError,
        focusedIndicatorColor: Color = NesTokens.applied.formColorBorderPressed,
        unfocusedIndicatorColor: Color = NesTokens.applied.formColorBorder,
        iconColor: Color = NesTokens.applied.formColorIcon,
        placeholderColor: Color = NesTokens.applied.formColorPlaceholder,
    ): TextFieldColors = TextFieldDefaults.textFieldColors(
        textColor = textColor,
        disabledTextColor = disabledTextColor,
        backgroundColor = backgroundColor,
        cursorColor = cursorColor,
        errorCursorColor = errorColor,
        focusedIndicatorColor = focusedIndicatorColor,
        unfocusedIndicatorColor = unfocusedIndicatorColor,
        disabledIndicatorColor = unfocusedIndicatorColor.copy(
            alpha = unfocusedIndicatorColor.alpha * NesTokens.applied.interactionOpacityDisabledComponent,
        ),
        errorIndicatorColor = errorColor,
        leadingIconColor = iconColor,
        trailingIconColor = iconColor,
        errorLeadingIconColor = iconColor,
        errorTrailingIconColor = errorColor,
        placeholderColor = placeholderColor,
        disabledPlaceholderColor = placeholderColor.copy(
            alpha = placeholderColor.alpha * NesTokens.applied.interactionOpacityDisabledText,
        ),
    ).let { colors ->
        if (disabledBackgroundColor == backgroundColor) colors else DisabledBackgroundTextFieldColors(colors, disabledBackgroundColor)
    }
}

/**
 * [colors] with its own background color while disabled.
 */
private class DisabledBackgroundTextFieldColors(
    private val colors: TextFieldColors,
    private val disabledBackgroundColor: Color,
) : TextFieldColors by colors {
    /**
     * Every other color is delegated; only the disabled background is replaced, held in updated
     * state so a new color reaches the field on recomposition.
     */
    @Composable
    override fun backgroundColor(enabled: Boolean) =
        if (enabled) colors.backgroundColor(true) else androidx.compose.runtime.rememberUpdatedState(disabledBackgroundColor)
}
