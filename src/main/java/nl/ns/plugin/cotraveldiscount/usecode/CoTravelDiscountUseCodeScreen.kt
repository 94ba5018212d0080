/*
 * Renders the full-screen modal where a user enters and redeems a co-travel discount code, drawing
 * everything from a view model State snapshot and sending user actions out through an interaction
 * holder. The public screen stacks a bullet-list header, the code entry area and a help section in
 * a scrolling column. UseCodeSection places the input area above the disclaimer, and
 * UseCodeInputFieldSection draws the field, its error lines and the submit button. Nothing is
 * remembered here beyond scroll position, and typing is enabled only when State marks the code as
 * editable.
 */
package nl.ns.plugin.cotraveldiscount.usecode

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.form.NesErrorMessage
import nl.ns.nessie.components.form.NesTextField
import nl.ns.nessie.components.message.inline.NesMessageInline
import nl.ns.nessie.components.message.inline.NesMessageInlineType
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesTypography
import nl.ns.nessie.typography.NesText
import nl.ns.plugin.cotraveldiscount.R
import nl.ns.plugin.cotraveldiscount.ui.DisclaimerSection
import nl.ns.plugin.cotraveldiscount.ui.HelpSection
import nl.ns.plugin.cotraveldiscount.ui.UnorderedListWithHeader
import nl.ns.plugin.cotraveldiscount.ui.CoTravelDiscountFullScreenModalScaffold

/**
 * Applied as the testTag of the submit button, so a UI lookup by this tag finds that button.
 */
const val USE_CO_TRAVEL_CODE_BUTTON_TEST_TAG = "USE_CO_TRAVEL_CODE_BUTTON"

@Composable
internal fun CoTravelDiscountUseCodeScreen(
    modifier: Modifier = Modifier,
    state: CoTravelDiscountUseCodeViewModel.State,
    interaction: CoTravelDiscountUseCodeScreenInteraction = CoTravelDiscountUseCodeScreenInteraction()
) {
    CoTravelDiscountFullScreenModalScaffold(
        modifier = modifier,
        onCloseClicked = interaction.onCloseClicked
    ) {
        // The caller's modifier is applied both to the scaffold and again to this column, so
        // anything it sets reaches both layers; sections inside are 44dp apart.
        Column(
            modifier = modifier
                .verticalScroll(rememberScrollState())
                .padding(vertical = 28.dp, horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(44.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // let only scopes the content object; its header and bullet points are passed through
            // unchanged.
            state.bulletListSectionContent.let {
                UnorderedListWithHeader(
                    header = it.header,
                    bulletPoints = it.bulletPoints,
                )
            }
            // When isCodeEditable is false, null is passed as the change handler. The input
            // section turns that null into readOnly = true with a no-op handler, so typing is
            // ignored while the current code stays visible.
            UseCodeSection(
                code = state.enteredCode,
                useCodeButtonLoading = state.isUseCodeButtonLoading,
                showCodeInputFieldError = state.showCodeInputFieldError,
                errorMessage = state.errorMessage,
                onCodeChanged = if (state.isCodeEditable) interaction.onCodeChanged else null,
                onUseCodeButtonClicked = interaction.onUseCodeButtonClicked,
                onTermsAndConditionsLinkClicked = interaction.onTermsAndConditionsLinkClicked,
            )
            HelpSection(
                onLinkClicked = interaction.onHelpLinkClicked,
            )
        }
    }
}

/**
 * Children go in a fixed order: header, body, field, optional field error, optional warning, then
 * button. Gaps come from explicit Spacers because the column itself adds no spacing.
 */
@Composable
private fun UseCodeInputFieldSection(
    code: String?,
    errorMessage: CoTravelDiscountUseCodeViewModel.State.ErrorMessage?,
    onCodeChanged: ((String) -> Unit)?,
    onUseCodeButtonClicked: () -> Unit,
    useCodeButtonLoading: Boolean,
    showCodeInputFieldError: Boolean,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        NesText(
            text = stringResource(R.string.co_travel_discount_use_code_header),
            color = NesTokens.colors.contentTextDefault,
            style = NesTypography.textBoldBase,
        )
        Spacer(modifier = Modifier.height(4.dp))
        NesText(
            text = stringResource(R.string.co_travel_discount_use_code_body),
            modifier = Modifier.padding(vertical = 4.dp),
            style = NesTypography.textBase,
            color = NesTokens.colors.contentTextSubtle,
        )
        // A null code is shown as an empty field. The no-op fallback gives the field a handler
        // even when onCodeChanged is null.
        Spacer(modifier = Modifier.height(8.dp))
        // Without a change handler the field is shown read-only
        NesTextField(
            value = code ?: "",
            onValueChange = onCodeChanged ?: {},
            isError = showCodeInputFieldError,
            readOnly = onCodeChanged == null,
        )

        // This flag is independent of errorMessage, so the field error and the warning block can
        // both appear at once.
        if (showCodeInputFieldError) {
            Spacer(modifier = Modifier.height(8.dp))
            NesErrorMessage(
                text = stringResource(R.string.co_travel_discount_use_code_input_field_error_text)
            )
        }

        Spacer(modifier = Modifier.height(24.dp))

        // The warning shows the title and body from State, and its own trailing 24dp gap keeps the
        // button 24dp below whichever element comes before it.
        if (errorMessage != null) {
            NesMessageInline(
                type = NesMessageInlineType.Warning,
                label = errorMessage.title,
                subtext = errorMessage.body,
            )
            Spacer(modifier = Modifier.height(24.dp))
        }

        // The button stays clickable whether or not an error is shown; only isLoading changes its
        // look.
        NesButton(
            text = stringResource(R.string.co_travel_discount_use_code_button_text),
            modifier = Modifier.testTag(USE_CO_TRAVEL_CODE_BUTTON_TEST_TAG),
            isLoading = useCodeButtonLoading,
            onClick = onUseCodeButtonClicked,
        )
    }
}

/**
 * Groups the input area and the disclaimer with a 24dp gap between them.
 */
@Composable
private fun UseCodeSection(
    code: String?,
    useCodeButtonLoading: Boolean,
    showCodeInputFieldError: Boolean,
    errorMessage: CoTravelDiscountUseCodeViewModel.State.ErrorMessage?,
    onCodeChanged: ((String) -> Unit)?,
    onUseCodeButtonClicked: () -> Unit,
    onTermsAndConditionsLinkClicked: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        UseCodeInputFieldSection(
            code = code,
            errorMessage = errorMessage,
            onCodeChanged = onCodeChanged,
            onUseCodeButtonClicked = onUseCodeButtonClicked,
            useCodeButtonLoading = useCodeButtonLoading,
            showCodeInputFieldError = showCodeInputFieldError,
        )
        // The terms link handler is wrapped in a lambda that just invokes it.
        DisclaimerSection(
            onLinkClicked = { onTermsAndConditionsLinkClicked.invoke() },
        )
    }
}
