/*
 * Renders the email input of the personal info form from an EmailAddressSection and reports edits
 * and focus changes to the caller, keeping no copy of the text. The caller owns the value and the
 * error, and must pass an updated section back for the field to change. A LaunchedEffect scrolls
 * the form row into view when an error message or a scroll event arrives, then calls
 * scrollEventConsumed so the caller can clear the event. Typing also scrolls the row into view.
 */
package nl.ns.feature.buytickets.ui.personalinfo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import kotlinx.coroutines.launch
import nl.ns.feature.buytickets.ui.personalinfo.PersonalInfoViewModel.ScrollEvent.EmailAddressScrollEvent
import nl.ns.lib.buytickets.domain.model.EmailAddressSection
import nl.ns.nessie.components.R
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.button.NesIconButton
import nl.ns.nessie.components.form.NesFormRow
import nl.ns.nessie.components.form.NesTextField

/**
 * UI tests use these tags to find the input field and its clear button.
 */
const val PERSONAL_INFO_EMAIL_ADDRESS_INPUT_FIELD_TEST_TAG = "EMAIL_ADDRESS"
const val PERSONAL_INFO_EMAIL_ADDRESS_INPUT_FIELD_CLEAR_TEST_TAG = "EMAIL_ADDRESS_CLEAR"

@Composable
internal fun PersonalInfoEmailSection(
    modifier: Modifier = Modifier,
    emailAddressSection: EmailAddressSection,
    enabled: Boolean,
    scrollEvent: EmailAddressScrollEvent?,
    onEmailAddressChanged: (String) -> Unit,
    onEmailAddressFocusChanged: (Boolean) -> Unit,
    scrollEventConsumed: () -> Unit
) {
    // Stays false until the first onFocusChanged callback. Being remembered, it keeps its value
    // across recompositions.
    var onFocusState by remember { mutableStateOf(false) }
    // One requester is shared by the error effect and the typing handler, so both scroll the same
    // row.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    val coroutineScope = rememberCoroutineScope()

    // Keying on both values restarts the effect when either changes. An unchanged error with a
    // null event does not scroll again.
    LaunchedEffect(emailAddressSection.errorMessage, scrollEvent) {
        // A null and an empty error message both count as no error here, so only a non-null event
        // then triggers the scroll.
        if (!emailAddressSection.errorMessage.isNullOrEmpty() || scrollEvent != null) {
            // bringIntoView suspends until scrolling ends, so the event is consumed afterwards. If
            // a new key cancels this run first, that run does not consume it.
            bringIntoViewRequester.bringIntoView()
            scrollEventConsumed()
        }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        NesFormRow(
            label = emailAddressSection.title,
            helpText = emailAddressSection.text,
            isRequired = true,
            errorMessage = emailAddressSection.errorMessage,
            errorVisible = emailAddressSection.errorMessage != null,
            modifier = Modifier.bringIntoViewRequester(bringIntoViewRequester)
        ) {
            NesTextField(
                modifier = Modifier
                    .onFocusChanged {
                        // The first focus event is not reported, it only arms the flag
                        if (onFocusState) {
                            // Reports true when the field gains focus and false when it loses it.
                            onEmailAddressFocusChanged(it.hasFocus)
                        } else {
                            onFocusState = true
                        }
                    }
                    .semantics {
                        contentDescription = emailAddressSection.screenReaderText
                    }
                    .testTag(PERSONAL_INFO_EMAIL_ADDRESS_INPUT_FIELD_TEST_TAG),
                enabled = enabled,
                value = emailAddressSection.value,
                onValueChange = {
                    coroutineScope.launch { bringIntoViewRequester.bringIntoView() }
                    onEmailAddressChanged(it.replace(" ", ""))
                },
                isError = emailAddressSection.errorMessage != null,
                supportingText = "${stringResource(R.string.nes_textfield_default_error_message)}, ${emailAddressSection.errorMessage.orEmpty()}",
                keyboardOptions = KeyboardOptions(
                    autoCorrectEnabled = true,
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Next
                ),
                trailingIcon = {
                    if (emailAddressSection.value.isNotEmpty()) NesIconButton(
                        modifier = Modifier.testTag(PERSONAL_INFO_EMAIL_ADDRESS_INPUT_FIELD_CLEAR_TEST_TAG),
                        icon = R.drawable.ic_nes_32x32_close_xs,
                        onClick = { onEmailAddressChanged("") },
                        type = NesButtonType.Tertiary,
                        contentDescription = stringResource(R.string.nes_search_input_clear),
                    )
                }
            )
        }
    }
}
