/*
 * Renders a numeric date field that keeps only digits, draws them through a placeholder-based
 * visual transformation, and parses them into a LocalDate once the digit count equals the length
 * of pattern. The caller's date seeds the field text, and a change of that date resets the text
 * and clears the error through onError(null). With hasStaticIcon the whole field acts as a button
 * for onIconClick and the calendar icon is only decorative; otherwise the trailing icon button
 * calls onIconClick.
 */
package nl.ns.nessie.components.form

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.isEditable
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.KeyboardType
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.ResolverStyle
import nl.ns.nessie.NesTestTag
import nl.ns.nessie.components.R
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.button.NesIconButton
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesTypography

/**
 * Text input for a Date. Input structure is dependent on the pattern in combination with the placeholder.
 */
@Composable
fun NesDatePickerInput(
    modifier: Modifier = Modifier,
    date: LocalDate? = null,
    testTag: String? = null,
    hasStaticIcon: Boolean = false,
    isIconDisabled: Boolean = false,
    isEnabled: Boolean = true,
    placeholder: String = stringResource(id = R.string.nes_dateinput_placeholder),
    pattern: String = stringResource(id = R.string.nes_dateinput_pattern),
    onDateSelected: (LocalDate) -> Unit = {},
    onError: (Exception?) -> Unit = {},
    isError: Boolean = false,
    onIconClick: () -> Unit = {},
) {
    // Shared by the clickable modifier and the text field, so presses on the field surface and on
    // the input use one interaction stream.
    val interactionSource = remember { MutableInteractionSource() }
    // Keyed on date, so the state is rebuilt on first composition and whenever the caller passes a
    // different date, and onError(null) runs each time that happens; a null date gives empty text.
    var box by remember(date) {
        onError(null)
        mutableStateOf(date?.format(DateTimeFormatter.ofPattern(pattern)) ?: "")
    }
    val clickLabel = stringResource(id = R.string.nes_dateinput_action)
    val clickModifier = if (hasStaticIcon) {
        // The merged semantics present the field to accessibility services as a single
        // non-editable button, and the null indication suppresses any press ripple.
        Modifier
            .semantics(true) {
                role = Role.Button
                isEditable = false
            }
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClickLabel = clickLabel,
                role = null,
                onClick = onIconClick,
            )
    } else Modifier

    NesTextField(
        value = box,
        modifier = modifier.then(clickModifier).testTag(NesTestTag.create(testTag, NesTestTag.Type.DATE_PICKER_INPUT).orEmpty()),
        onValueChange = { date ->
            // Only digits are kept; the date is parsed once the input reaches the pattern's length
            val text = date.filter { it.isDigit() }
            val maxLength = pattern.length

            if (text.length <= maxLength) {
                // Only digit strings no longer than the pattern reach here; with an 8-character
                // pattern such as ddMMyyyy, a ninth digit is dropped and box keeps its previous
                // value.
                box = text

                // Shorter input neither selects a date nor reports an error.
                if (text.length == maxLength) {
                    try {
                        // STRICT resolution rejects out-of-range values such as day 31 in a 30-day
                        // month instead of adjusting them.
                        val date = LocalDate.parse(
                            text,
                            DateTimeFormatter.ofPattern(pattern).withResolverStyle(ResolverStyle.STRICT)
                        )
                        onDateSelected(date)
                        onError(null)
                    } catch (e: Exception) {
                        // Any failure is reported and the typed digits stay in the field.
                        onError(e)
                    }
                }
            }
        },
        label = placeholder,
        enabled = isEnabled,
        isError = isError,
        visualTransformation = DateTransformation(placeholder),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        textStyle = NesTypography.textDemiLg,
        trailingIcon = {
            if (hasStaticIcon) {
                NesIcon(
                    resId = R.drawable.ic_nes_32x32_calendar,
                    tint = NesTokens.colors.brandTertiaryDefault,
                )
            } else {
                // Only this button variant honours isIconDisabled.
                NesIconButton(
                    icon = R.drawable.ic_nes_32x32_calendar,
                    onClick = onIconClick,
                    contentDescription = clickLabel,
                    type = NesButtonType.tertiary,
                    enabled = !isIconDisabled,
                )
            }
        },
        interactionSource = interactionSource,
    )
}
