/*
 * Renders a single-line search field on top of NesTextFieldImpl, with a search icon in the leading
 * slot and a clear button in the trailing slot. The text is hoisted: every edit, including a press
 * of the clear button, goes out through onValueChange, and the field changes only once the caller
 * passes the new value back in. clearIconResId uses the current text to decide whether the
 * trailing slot exists, and filled picks the default colors that the field and its placeholder
 * share.
 */
package nl.ns.nessie.components.form

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import nl.ns.nessie.NesTestTag
import nl.ns.nessie.NesTestTag.Type
import nl.ns.nessie.components.R
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.button.NesIconButton
import nl.ns.nessie.theme.NesShapes
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesTypography

/**
 * Nessie search field
 *
 * The search field allows users to input a search query, with an optional placeholder, and a clear button if there is input in the field.
 * When [filled] is false, the container and the inactive border are transparent.
 */
@Composable
fun NesSearchInput(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    testTag: String? = null,
    clearButtonTestTag: String? = null,
    placeholder: String? = null,
    filled: Boolean = true,
    isError: Boolean = false,
    // helper text for invalid field
    errorMessage: String? = stringResource(id = R.string.nes_textfield_default_error_message),
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
    colors: TextFieldColors = if (filled) NesTextFieldDefaults.textFieldColors(
        textColor = NesTokens.colors.contentTextDefault,
    ) else NesTextFieldDefaults.textFieldColors(
        textColor = NesTokens.colors.contentTextDefault,
        backgroundColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
    ),
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    active: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // Recomputed only when value changes; the result feeds the trailing clear button, while the
    // leading slot always shows the search icon.
    val trailingIconResId by remember(value) {
        // A null result, meaning empty text, makes trailingIcon below null, so the field gets no
        // trailing slot at all rather than an empty one.
        derivedStateOf { clearIconResId(value) }
    }
    // singleLine and readOnly are fixed here, so callers cannot get a multi-line or read-only
    // search field. The test tag combines the optional testTag with the SEARCH_INPUT_FIELD type,
    // and a null errorMessage falls back to the same default string used as the parameter's
    // default.
    NesTextFieldImpl(
        singleLine = true,
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        readOnly = false,
        testTag = NesTestTag.create(testTag, Type.SEARCH_INPUT_FIELD),
        placeholder = placeholder?.let {
            {
                // The placeholder color is always requested with the enabled flag set to true, and
                // the placeholder uses the regular large style while typed text uses the bold
                // large one.
                Text(
                    text = it,
                    color = colors.placeholderColor(true).value,
                    style = NesTypography.textLg,
                )
            }
        },
        leadingIcon = {
            Icon(
                painter = painterResource(id = R.drawable.ic_nes_32x32_search),
                contentDescription = null,
            )
        },
        trailingIcon = trailingIconResId?.let {
            {
                // Clearing sends a fresh empty TextFieldValue, so the cursor and selection reset
                // along with the text, and the button disappears once the caller feeds that empty
                // value back.
                NesIconButton(
                    icon = it,
                    onClick = { onValueChange(TextFieldValue("")) },
                    contentDescription = stringResource(id = R.string.nes_search_input_clear),
                    type = NesButtonType.Tertiary,
                    testTag = NesTestTag.create(clearButtonTestTag, Type.SEARCH_INPUT_CLEAR_BUTTON),
                )
            }
        },
        textStyle = NesTypography.textBoldLg,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        interactionSource = interactionSource,
        shape = NesShapes.medium,
        colors = colors,
        isError = isError,
        errorMessage = errorMessage ?: stringResource(R.string.nes_textfield_default_error_message),
    )
}

/**
 * Maps the text to the close icon or to null: "a" or even a single space yields the close icon,
 * while "" yields null.
 */
private fun clearIconResId(value: TextFieldValue) =
    if (value.text.isNotEmpty()) {
        R.drawable.ic_nes_32x32_close_xs
    } else {
        null
    }
