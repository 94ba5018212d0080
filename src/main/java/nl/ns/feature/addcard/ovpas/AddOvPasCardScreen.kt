/*
 * Renders the screen for coupling an OV-pas card: three entry rows for card number, serial number
 * and name, an API error message, add and cancel buttons, and a privacy link. Every shown value is
 * read from AddOvPasCardScreenState, and every user action is forwarded to
 * AddOvPasCardScreenInteraction, so the screen itself keeps only focus and scroll state. Keyboard
 * focus moves from row to row through three FocusRequesters handed to EntryRow. Pressing Done on
 * the name row and tapping the add button run the same steps: force-clear focus, then call
 * onAddButtonPressed. Two previews render the screen with empty and with error-filled state, using
 * a no-op interaction.
 */
package nl.ns.feature.addcard.ovpas

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.ns.component.validation.resolveErrorMessageResId
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.framework.localization.content.resolve
import nl.ns.framework.nessiex.MainScaffold
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.mijnns.NameValidationResult
import nl.ns.lib.mijnns.ovpas.AddOvPasCardResult
import nl.ns.nessie.components.appbar.NesTextTopAppBar
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.button.NesLinkButton
import nl.ns.nessie.components.button.NesLinkButtonType
import nl.ns.nessie.components.form.NesFormRow
import nl.ns.nessie.components.form.NesTextField
import nl.ns.nessie.components.message.inline.NesMessageInline
import nl.ns.nessie.components.message.inline.NesMessageInlineType
import nl.ns.nessie.theme.LocalNesOptions
import nl.ns.nessie.theme.NesOptions
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * These values are passed as the tag of each EntryRow and applied with testTag, so UI tests can
 * find each text field by them. Changing a value means changing every lookup that uses it.
 */
internal const val OV_PAS_NUMBER_PREFIX = "OV_PAS_NUMBER"
internal const val OV_PAS_SERIAL_NUMBER_PREFIX = "OV_PAS_SERIAL"
internal const val OV_PAS_NAME_PREFIX = "OV_PAS_NAME"

/**
 * Enables rounded corners for all Nessie components on this screen through LocalNesOptions. It is
 * created once at file level, so every recomposition provides the same instance.
 */
private val nesOptions = NesOptions(roundedCornersEnabled = true)

/**
 * The function body is the CompositionLocalProvider call itself. The caller's modifier is applied
 * to the inner scrolling Column, not to the scaffold.
 */
@Composable
fun AddOvPasCardScreen(
    modifier: Modifier = Modifier,
    state: AddOvPasCardScreenState,
    interaction: AddOvPasCardScreenInteraction
) = CompositionLocalProvider(LocalNesOptions provides nesOptions) {
    // Only the horizontal and bottom sides of the safe-drawing insets are passed as content
    // insets, so this call adds no top inset to contentPadding.
    val safeDrawing = WindowInsets.safeDrawing
    MainScaffold(
        contentWindowInsets = safeDrawing.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom),
        topBar = {
            NesTextTopAppBar(
                title = stringResource(R.string.mijn_ns_add_ovpas_screen_title),
                showBackButton = true,
                onBackClick = { interaction.onBackButtonClicked() }
            )
        },
        backgroundColor = NesTokens.colors.contentBackgroundDefault,
        content = { contentPadding ->
            val (firstFocusRequester, secondFocusRequester, thirdFocusRequester) = remember { FocusRequester.createRefs() }

            val focusManager = LocalFocusManager.current
            // Focuses on the first row when it is created
            LaunchedEffect(Unit) {
                // Keyed on Unit, so this runs once when the content enters composition. It does
                // not run again when a keystroke changes the state and the screen recomposes,
                // which would otherwise pull focus back to the card number field.
                firstFocusRequester.requestFocus()
            }

            Column(
                modifier = modifier
                    .padding(contentPadding)
                    .fillMaxWidth()
                    .background(NesTokens.colors.contentBackgroundDefault)
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // OV Pas card row
                EntryRow(
                    label = stringResource(R.string.mijn_ns_add_ovpas_number_title),
                    helpText = stringResource(R.string.mijn_ns_add_ovpas_number_help),
                    tag = OV_PAS_NUMBER_PREFIX,
                    inputData = state.ovPasNumber,
                    focusRequester = firstFocusRequester,
                    nextFocusRequester = secondFocusRequester,
                    visualTransformation = OVPasNumberTransformation(),
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Characters,
                        autoCorrectEnabled = false,
                        keyboardType = KeyboardType.Ascii,
                        imeAction = ImeAction.Next
                    ),
                    onValueChange = interaction::onOvPasNumberInputChanged
                )

                // Serial number row
                EntryRow(
                    label = stringResource(R.string.mijn_ns_add_ovpas_serial_title),
                    helpText = stringResource(R.string.mijn_ns_add_ovpas_serial_help),
                    tag = OV_PAS_SERIAL_NUMBER_PREFIX,
                    placeholder = "0000",
                    inputData = state.serialNumber,
                    focusRequester = secondFocusRequester,
                    nextFocusRequester = thirdFocusRequester,
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Characters,
                        autoCorrectEnabled = false,
                        keyboardType = KeyboardType.Ascii,
                        imeAction = ImeAction.Next
                    ),
                    onValueChange = interaction::onSerialNumberInputChanged
                )

                // Name row
                EntryRow(
                    label = stringResource(R.string.mijn_ns_add_ovpas_name_title),
                    helpText = stringResource(R.string.mijn_ns_add_ovpas_name_help),
                    tag = OV_PAS_NAME_PREFIX,
                    placeholder = stringResource(R.string.mijn_ns_add_ovpas_name_placeholder),
                    inputData = state.name,
                    focusRequester = thirdFocusRequester,
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Words,
                        autoCorrectEnabled = false,
                        keyboardType = KeyboardType.Ascii,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            focusManager.clearFocus(true)
                            interaction.onAddButtonPressed()
                        }
                    ),
                    onValueChange = interaction::onNameInputChanged
                )

                // Buttons
                Column(
                    modifier = Modifier.padding(top = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(32.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // A null error shows no message block at all. The when is used as an
                    // expression, so it must cover every Error case; adding a new Error subtype
                    // therefore needs a new branch here. NetworkError and UnknownError are matched
                    // by type with is, while the other cases are matched by equality as single
                    // objects.
                    state.apiValidationError?.let { apiValidationError ->
                        val errorMessageResId = when (apiValidationError) {
                            is AddOvPasCardResult.Error.NetworkError -> R.string.global_error_no_internet_retry
                            is AddOvPasCardResult.Error.UnknownError -> R.string.mijn_ns_add_ovpas_api_error_unknown
                            AddOvPasCardResult.Error.AlreadyCoupled -> R.string.mijn_ns_add_ovpas_api_error_already_coupled
                            // BadInput and UnknownCardOrCode show the same message, so the user
                            // cannot tell these two API results apart.
                            AddOvPasCardResult.Error.BadInput, AddOvPasCardResult.Error.UnknownCardOrCode -> R.string.mijn_ns_add_ovpas_api_error_unknown_card_code
                            AddOvPasCardResult.Error.ExistingAlias -> R.string.mijn_ns_add_ovpas_api_error_existing_alias
                            AddOvPasCardResult.Error.TooManyFailedAttempts -> R.string.mijn_ns_add_ovpas_api_error_too_many_attempts
                        }
                        // The title is always the general error title; only the subtext changes
                        // with the error type. For example, AlreadyCoupled shows the general title
                        // above the already-coupled text.
                        NesMessageInline(
                            type = NesMessageInlineType.Error,
                            label = stringResource(R.string.mijn_ns_add_ovpas_error_general_title),
                            subtext = stringResource(errorMessageResId)
                        )
                    }

                    Column(
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The loading flag comes straight from state, and this code does not block
                        // taps while it is true. Focus is force-cleared before onAddButtonPressed,
                        // matching the Done action on the name row.
                        NesButton(
                            text = stringResource(R.string.mijn_ns_add_ovpas_button_add),
                            isLoading = state.addButtonState.loading,
                            onClick = {
                                focusManager.clearFocus(true)
                                interaction.onAddButtonPressed()
                            }
                        )
                        // Unlike the add button, cancel calls the interaction without clearing
                        // focus first.
                        NesButton(
                            text = stringResource(R.string.mijn_ns_add_ovpas_button_cancel),
                            type = NesButtonType.Tertiary,
                            onClick = { interaction.onCancelButtonPressed() }
                        )
                    }
                    // Link to privacy statement
                    Column(
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Static privacy notice text shown above the link; it has no interaction
                        // of its own.
                        NesText(
                            text = stringResource(R.string.mijn_ns_add_ovpas_privacy_message),
                            style = NesTypography.textBase,
                            color = NesTheme.colors.textBody
                        )
                        // The icon comes from the Nessie icons resources, not from this module's
                        // R. The click is forwarded as a method reference to onPrivacyLinkClicked.
                        NesLinkButton(
                            text = stringResource(R.string.mijn_ns_add_ovpas_privacy_link_title),
                            type = NesLinkButtonType.Base,
                            onClick = interaction::onPrivacyLinkClicked,
                            icon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_external
                        )
                    }
                }
            }
        }
    )
}

/**
 * Preview of the initial state: all inputs empty, the add button not loading, and no API error, so
 * no inline message is shown.
 */
@PreviewDayNight
@Preview(locale = "nl")
@Composable
fun AddOvPasCardScreenPreview() {
    val state = AddOvPasCardScreenState(
        ovPasNumber = InputData.empty(),
        serialNumber = InputData.empty(),
        name = InputData.empty(),
        addButtonState = ButtonState(loading = false),
        apiValidationError = null
    )
    NesTheme {
        AddOvPasCardScreen(state = state, interaction = emptyInteraction)
    }
}

/**
 * Preview with an error on every field plus the AlreadyCoupled API error, so both field errors and
 * the inline message render together.
 */
@PreviewDayNight
@Preview(locale = "nl")
@Composable
fun AddOvPasCardScreenPreviewWithErrors() {
    val state = AddOvPasCardScreenState(
        ovPasNumber = InputData("1234567", errorMessage = ResString.ResId(R.string.mijn_ns_add_ovpas_number_error)),
        serialNumber = InputData("abcd", errorMessage = ResString.ResId(R.string.mijn_ns_add_ovpas_serial_error)),
        name = InputData("OV-pas", errorMessage = ResString.ResId(NameValidationResult.ErrorNameIsNotPresent.resolveErrorMessageResId()!!)),
        addButtonState = ButtonState(loading = false),
        apiValidationError = AddOvPasCardResult.Error.AlreadyCoupled
    )
    NesTheme {
        AddOvPasCardScreen(state = state, interaction = emptyInteraction)
    }
}

/**
 * Used only by the two previews, so every callback is left empty and taps in the preview have no
 * effect.
 */
private val emptyInteraction = object : AddOvPasCardScreenInteraction {
    override fun onOvPasNumberInputChanged(input: String) {}

    override fun onSerialNumberInputChanged(input: String) {}

    override fun onNameInputChanged(input: String) {}

    override fun onPrivacyLinkClicked() {}

    override fun onAddButtonPressed() {}

    override fun onCancelButtonPressed() {}

    override fun onBackButtonClicked() {}
}

/**
 * Wraps one NesTextField in a NesFormRow that shows the label, help text and any error. The
 * default keyboardActions refer to the earlier parameter nextFocusRequester, which Kotlin allows
 * in a default value. With that default, Next moves focus to the next row, and does nothing when
 * nextFocusRequester is null. A caller that passes its own keyboardActions, as the name row does,
 * replaces this default entirely, so Next is no longer handled there.
 */
@Composable
fun EntryRow(
    label: String,
    helpText: String,
    tag: String,
    placeholder: String? = null,
    inputData: InputData,
    focusRequester: FocusRequester,
    nextFocusRequester: FocusRequester? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(
        onNext = {
            // Request the next FocusRequester if available when the keyboard's 'Next' button is pressed
            nextFocusRequester?.requestFocus()
        }
    ),
    onValueChange: (String) -> Unit
) {
    // A null errorMessage shows no error text. isError is read separately from inputData.isError,
    // so the field's error styling and the message text come from two different InputData members.
    NesFormRow(label = label, helpText = helpText, errorMessage = inputData.errorMessage?.resolve()) {
        // The field shows inputData.input and sends every raw edit to onValueChange, so the typed
        // text only appears once the caller updates state. visualTransformation changes only what
        // is displayed: with OVPasNumberTransformation on the card number row, onValueChange still
        // receives the untransformed text.
        NesTextField(
            value = inputData.input,
            modifier = Modifier.focusRequester(focusRequester).testTag(tag),
            onValueChange = onValueChange,
            isError = inputData.isError,
            placeholder = placeholder,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions
        )
    }
}
