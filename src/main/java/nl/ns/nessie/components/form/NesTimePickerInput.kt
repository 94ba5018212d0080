package nl.ns.nessie.components.form

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.isEditable
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.KeyboardType
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import nl.ns.nessie.NesTestTag
import nl.ns.nessie.components.R
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.button.NesIconButton
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesTypography

/**
 * Time picker input widget.
 * A composable function that provides a styled time picker input field with optional click behavior.
 * It displays a text field for entering or displaying time values and includes
 * a clock icon or action button.
 *
 * @param modifier Modifier to adjust the layout or style of the time picker input field.
 * @param testTag type of testTag of the input field.
 * @param time The current [LocalTime] value displayed in the time picker input.
 * @param isClickable If true, sets the input as clickable when interacted with.
 * @param isDisabled If true, disables the action button.
 * @param onTimeChange Callback to handle changes to the input time value.
 * @param onError Callback triggered when an error occurs while setting the time, or with null when it is cleared.
 * @param isError If true, the input displays an error state.
 * @param isEnabled If true, allows user input; otherwise input is disabled.
 * @param placeholder Placeholder text to display in the input field.
 * @param onActionClick Callback triggered when the action icon is clicked.
 * @see nl.ns.nessie.components.button.NesIconButton
 */
@Composable
public fun NesTimePickerInput(
    modifier: Modifier = Modifier,
    time: LocalTime? = null,
    testTag: String? = null,
    isClickable: Boolean = false,
    isDisabled: Boolean = false,
    isEnabled: Boolean = true,
    placeholder: String = stringResource(R.string.nes_timeinput_placeholder),
    onTimeChange: (LocalTime) -> Unit = ::ignoreTime,
    onError: (Exception?) -> Unit = ::ignoreError,
    isError: Boolean = false,
    onActionClick: () -> Unit = ::noOp,
) {
    val interactionSource = remember { MutableInteractionSource() }
    // Keyed on time, so a new time from the caller resets the text and clears any earlier error;
    // typed text survives recomposition while time stays the same. onError(null) runs only when
    // the key changes, not on every recomposition.
    val state: MutableState<String> = remember(time) {
        onError(null)
        // Stored as bare digits, e.g. 09:05 becomes "0905", with no separator; TimeTransformation
        // handles the display formatting. A null time gives an empty field, so the placeholder
        // shows.
        mutableStateOf(time?.format(DateTimeFormatter.ofPattern("HHmm")).orEmpty())
    }
    val actionLabel =
        stringResource(R.string.nes_timeinput_action).takeIf { isClickable }
    val clickableModifier =
        if (isClickable) {
            // When clickable, the whole field acts as one non-editable button that calls
            // onActionClick. It has no ripple and shares the text field's interaction source.
            Modifier
                .semantics(mergeDescendants = true) { isEditable = false }
                .clickable(
                    onClick = onActionClick,
                    onClickLabel = actionLabel,
                    role = Role.Button,
                    interactionSource = interactionSource,
                    indication = null,
                )
        } else {
            Modifier
        }
    NesTextField(
        value = state.value,
        onValueChange = { newValue ->
            val digits = newValue.filter { char -> char.isDigit() }
            if (digits.length <= 4) {
                // Inputs longer than four digits are dropped and the previous value is kept, so
                // the field never holds more than HHmm.
                state.value = digits
                // Fewer than four digits is treated as still typing: no time is reported and the
                // error state is left as it was.
                if (digits.length == 4) {
                    try {
                        // Hours or minutes out of range make LocalTime.of throw.
                        val hour = digits.substring(0, 2).toInt()
                        val minute = digits.substring(2, 4).toInt()
                        // For example, "2460" gives hour 24 and minute 60, which throws, so
                        // onError gets the exception and onTimeChange is not called.
                        val time = LocalTime.of(hour, minute)
                        onTimeChange(time)
                        // A valid time clears any error reported earlier for this field.
                        onError(null)
                    } catch (e: Exception) {
                        onError(e)
                    }
                }
            }
        },
        modifier = modifier.then(clickableModifier).testTag(NesTestTag.create(testTag, NesTestTag.Type.TIME_PICKER_INPUT).orEmpty()),
        enabled = isEnabled,
        isError = isError,
        visualTransformation = TimeTransformation(),
        textStyle = NesTypography.textDemiLg,
        keyboardOptions =
            KeyboardOptions(
                keyboardType = KeyboardType.Number,
            ),
        trailingIcon = {
            if (isClickable) {
                // A clickable field already handles the tap, so this is a plain icon and not a
                // second button.
                NesIcon(
                    resId = R.drawable.ic_nes_32x32_clock,
                    tint = NesTokens.colors.brandTertiaryDefault,
                )
            } else {
                // When the field is not clickable, the icon is shown only if isDisabled is true,
                // because hasTrailingIcon is false otherwise. So this button is always rendered
                // disabled.
                NesIconButton(
                    icon = R.drawable.ic_nes_32x32_clock,
                    type = NesButtonType.tertiary,
                    onClick = onActionClick,
                    enabled = !isDisabled,
                    contentDescription = stringResource(R.string.nes_timeinput_action),
                )
            }
        },
        interactionSource = interactionSource,
        placeholder = placeholder,
    )
}

private fun ignoreTime(time: LocalTime) = Unit

private fun ignoreError(e: Exception?) = Unit

private fun noOp() = Unit
