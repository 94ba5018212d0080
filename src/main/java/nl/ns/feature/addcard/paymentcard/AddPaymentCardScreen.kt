/*
 * Renders a Compose form for linking a payment card: a scaffold with a back-arrow top bar holds a
 * scrolling column whose lower part depends on which of two radio options the state holds. All
 * user input leaves through AddPaymentCardInteraction callbacks, and every shown value, error flag
 * and loading flag comes in through State, so the screen keeps no form values of its own and only
 * redraws what the state says. When the YES option is selected, the reference number, amount and
 * custom name rows appear, each tied to a requester that brings the row into view on focus,
 * followed by the linking result message and the add and cancel buttons. A preview builds the
 * screen with a filled-in state and empty callbacks.
 */
package nl.ns.feature.addcard.paymentcard

import androidx.annotation.StringRes
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import nl.ns.component.common.compose.moveIntoViewOnFocus
import nl.ns.feature.addcard.paymentcard.AddPaymentCardViewModel.SelectedOptionCheckedInWithPaymentCard
import nl.ns.feature.addcard.paymentcard.AddPaymentCardViewModel.State
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.MainScaffold
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.lib.mijnns.CardCustomName
import nl.ns.nessie.components.appbar.NesTextTopAppBar
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.button.NesLinkButton
import nl.ns.nessie.components.button.NesRadioButton
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.form.NesFormRow
import nl.ns.nessie.components.form.NesTextField
import nl.ns.nessie.components.message.inline.NesMessageInline
import nl.ns.nessie.components.message.inline.NesMessageInlineType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * The state may be null; then neither radio button is checked and no option-specific content is
 * shown, leaving only the intro text and the two options.
 */
@Composable
internal fun AddPaymentCardScreen(
    modifier: Modifier = Modifier,
    interaction: AddPaymentCardInteraction,
    state: State?,
) {
    // Only the horizontal and bottom safe-drawing insets are passed as content insets, leaving the
    // top to the app bar; the resulting paddingValues are applied to the content column.
    MainScaffold(
        contentWindowInsets = WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom),
        topBar = { topAppBarContent(interaction) },
    ) { paddingValues ->
        screenContent(modifier, state, interaction, paddingValues)
    }
}

@PreviewDayNight
@Composable
fun AddPaymentScreenPreview() {
    // Every callback is empty, so tapping anything in the preview changes nothing; the preview
    // only shows the given state.
    val interaction = object : AddPaymentCardInteraction {
        override fun onGoBackSelected() {
        }

        override fun onCancelSelected() {
        }

        override fun onAddDone() {
        }

        override fun onHowToSelected() {
        }

        override fun onHasCheckedInWithPaymentCardNoSelected() {
        }

        override fun onHasCheckedInWithPaymentCardYesSelected() {
        }

        override fun onReferenceNumberChanged(input: String) {
        }

        override fun onAmountChanged(input: String) {
        }

        override fun onCustomNameChanged(customName: CardCustomName) {
        }

        override fun onAddSelected() {
        }
    }
    NesTheme {
        AddPaymentScreenPreviewContent(interaction)
    }
}

@Composable
private fun AddPaymentScreenPreviewContent(
    interaction: AddPaymentCardInteraction,
) {
    // This preview state selects YES and raises the reference, amount and name errors together, so
    // all three error rows render at once with filled fields; isLinking and linkingResult are not
    // passed and take their defaults from State.
    AddPaymentCardScreen(
        interaction = interaction,
        state = State(
            selectedOptionCheckedInWithPaymentCard = SelectedOptionCheckedInWithPaymentCard.YES,
            referenceNumber = "4X6PJ6MBNL59VM",
            amount = "18,20",
            showReferenceNumberError = true,
            showEmptyAmountError = true,
            customName = CardCustomName("Custom Name"),
            nameValidationErrorMessageResId = R.string.mijn_ns_edit_card_alias_input_length_error,
        ),
    )
}

/**
 * The back arrow calls onGoBackSelected, which is a separate callback from the form's cancel
 * button, onCancelSelected.
 */
@Composable
private fun topAppBarContent(interaction: AddPaymentCardInteraction) {
    NesTextTopAppBar(
        title = stringResource(id = R.string.mijn_ns_add_payment_card_screen_title),
        showBackButton = true,
        onBackClick = { interaction.onGoBackSelected() },
    )
}

@Composable
private fun screenContent(
    modifier: Modifier,
    state: State?,
    interaction: AddPaymentCardInteraction,
    paddingValues: PaddingValues,
) {
    // The scroll state is remembered so the scroll position survives the recompositions caused by
    // each keystroke updating the state.
    val verticalScrollState: ScrollState = rememberScrollState()
    // Scaffold padding and the fixed 16 dp side padding are applied before verticalScroll, so the
    // scrolling area sits inside both, and the whole form, down to the privacy link, scrolls as
    // one column.
    Column(
        modifier = modifier
            .padding(paddingValues)
            .padding(horizontal = 16.dp)
            .verticalScroll(verticalScrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        SectionWithTitle(
            title = stringResource(id = R.string.mijn_ns_add_payment_card_screen_subtitle),
            body = stringResource(id = R.string.mijn_ns_add_payment_card_screen_body),
        )
        NesText(
            text = stringResource(id = R.string.mijn_ns_add_payment_card_screen_select_option_title),
            modifier = Modifier.padding(top = 24.dp),
            style = NesTypography.headingBoldLg,
            color = NesTheme.colors.textHeading,
        )
        // Checked comes only from state; a click does not check the button locally but calls the
        // interaction, so the button appears selected only once a new state with YES arrives.
        NesRadioButton(
            text = stringResource(id = R.string.mijn_ns_add_payment_card_screen_already_traveled_option),
            checked = state?.selectedOptionCheckedInWithPaymentCard == SelectedOptionCheckedInWithPaymentCard.YES,
            onClick = { interaction.onHasCheckedInWithPaymentCardYesSelected() },
        )
        NesRadioButton(
            text = stringResource(id = R.string.mijn_ns_add_payment_card_screen_did_not_use_yet_option),
            checked = state?.selectedOptionCheckedInWithPaymentCard == SelectedOptionCheckedInWithPaymentCard.NO,
            onClick = { interaction.onHasCheckedInWithPaymentCardNoSelected() },
        )
        // At most one branch shows: NO gives only an informative message and no add button, YES
        // gives the input form, and a null state or any other selection shows neither.
        if (state?.selectedOptionCheckedInWithPaymentCard == SelectedOptionCheckedInWithPaymentCard.NO) {
            NesMessageInline(
                type = NesMessageInlineType.Informative,
                label = stringResource(id = R.string.mijn_ns_add_payment_card_first_use_your_debit_card_title),
                subtext = stringResource(R.string.mijn_ns_add_payment_card_first_use_your_debit_card_body),
                modifier = Modifier.padding(top = 24.dp),
            )
        } else if (state?.selectedOptionCheckedInWithPaymentCard == SelectedOptionCheckedInWithPaymentCard.YES) {
            // The null check in the condition smart-casts state, so its fields are read here
            // without safe calls.
            PaymentReferenceInput(
                referenceNumber = state.referenceNumber,
                amount = state.amount,
                showReferenceNumberError = state.showReferenceNumberError,
                showEmptyAmountError = state.showEmptyAmountError,
                customName = state.customName,
                nameValidationErrorMessageResId = state.nameValidationErrorMessageResId,
                isLinking = state.isLinking,
                linkingResult = state.linkingResult,
                interaction = interaction,
            )
        }
    }
}

/**
 * Lays out the linking form as direct children of the caller's Column, in a fixed order: intro,
 * reference help link, three field rows, result message, add and cancel buttons, divider and
 * privacy note. Apart from the remembered requesters it holds no state, and it reads the keyboard
 * controller once to hand it to the custom name field.
 */
@Composable
fun PaymentReferenceInput(
    referenceNumber: String,
    amount: String,
    showReferenceNumberError: Boolean,
    showEmptyAmountError: Boolean,
    customName: CardCustomName?,
    @StringRes nameValidationErrorMessageResId: Int?,
    isLinking: Boolean,
    linkingResult: LinkOVPayCardResult?,
    interaction: AddPaymentCardInteraction,
) {
    // Read here so the custom name field's Done action uses this controller; it can be null when
    // no software keyboard controller is available, and the hide call then does nothing.
    val softwareKeyboardController = LocalSoftwareKeyboardController.current
    SectionWithTitle(
        title = stringResource(id = R.string.mijn_ns_add_payment_card_link_your_card_title),
        body = stringResource(id = R.string.mijn_ns_add_payment_card_link_your_card_body),
    )
    NesLinkButton(
        text = stringResource(id = R.string.mijn_ns_add_payment_card_find_your_reference_number_button_title),
        onClick = { interaction.onHowToSelected() },
    )
    // Each row gets its own remembered requester; the same instance is attached to the whole form
    // row and handed to the text field's moveIntoViewOnFocus, so a request made through it
    // concerns the row's bounds, label and error text included, not only the field.
    val referenceNumberBringIntoViewRequester = remember { BringIntoViewRequester() }
    // The reference row's error depends only on showReferenceNumberError; unlike the amount field,
    // the text field inside is not given isError.
    NesFormRow(
        label = stringResource(id = R.string.mijn_ns_add_payment_card_reference_number),
        errorVisible = showReferenceNumberError,
        errorMessage = if (showReferenceNumberError) {
            // The 14 is passed as the format argument of the error string, so the message shows
            // that number. The field itself does not limit input to that length.
            stringResource(R.string.mijn_ns_add_payment_card_error_input_reference_number, 14)
        } else {
            null
        },
        modifier = Modifier
            .bringIntoViewRequester(referenceNumberBringIntoViewRequester),
    ) {
        referenceNumberFieldContent(
            requester = referenceNumberBringIntoViewRequester,
            referenceNumber = referenceNumber,
            interaction = interaction,
        )
    }
    Spacer(modifier = Modifier.height(24.dp))

    val amountBringIntoViewRequester = remember { BringIntoViewRequester() }
    // An empty-amount error is flagged both on the row and on the text field itself through
    // isError.
    NesFormRow(
        label = stringResource(id = R.string.mijn_ns_add_payment_card_amount_field_title),
        errorVisible = showEmptyAmountError,
        errorMessage = if (showEmptyAmountError) {
            stringResource(R.string.mijn_ns_add_payment_card_error_input_amount)
        } else {
            null
        },
        modifier = Modifier
            .bringIntoViewRequester(amountBringIntoViewRequester),
    ) {
        amountFieldContent(
            requester = amountBringIntoViewRequester,
            amount = amount,
            interaction = interaction,
            isError = showEmptyAmountError,
        )
    }
    Spacer(modifier = Modifier.height(24.dp))
    val customNameBringIntoViewRequester = remember { BringIntoViewRequester() }
    // Name validation is driven by a nullable resource id: null means no error, and any id both
    // puts the row and field in error state and is resolved to the message shown.
    NesFormRow(
        label = stringResource(id = R.string.mijn_ns_edit_card_alias_input_title),
        helpText = stringResource(id = R.string.mijn_ns_edit_card_alias_description),
        errorVisible = nameValidationErrorMessageResId != null,
        errorMessage = nameValidationErrorMessageResId?.let { stringResource(it) },
        modifier = Modifier
            .bringIntoViewRequester(customNameBringIntoViewRequester),
    ) {
        customNameFieldContent(
            customName = customName,
            nameValidationErrorMessageResId = nameValidationErrorMessageResId,
            softwareKeyboardController = softwareKeyboardController,
            requester = customNameBringIntoViewRequester,
            interaction = interaction,
        )
    }
    // Sits after the fields and right above the add button, so a failed linking attempt shows its
    // reason next to the button used to retry.
    LinkingResultInlineMessage(linkingResult = linkingResult)
    Spacer(modifier = Modifier.height(24.dp))
    // isLinking switches the primary button to its loading look while linking runs; the test tag
    // lets UI tests locate this button.
    NesButton(
        text = stringResource(id = R.string.mijn_ns_add_payment_card_button_title),
        type = NesButtonType.primary,
        modifier = Modifier
            .testTag(TEST_TAG_ADD_CARD)
            .fillMaxWidth(),
        isLoading = isLinking,
        onClick = { interaction.onAddSelected() },
    )
    NesButton(
        text = stringResource(id = R.string.global_cancel),
        type = NesButtonType.secondary,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp, bottom = 24.dp),
        onClick = { interaction.onCancelSelected() },
    )
    NesDivider(
        modifier = Modifier
            .padding(bottom = 24.dp),
        type = NesDividerType.default,
    )
    // These privacy strings come from the feature module's own R, not the localization R imported
    // at the top, hence the fully qualified names.
    NesText(
        text = stringResource(nl.ns.feature.addcard.R.string.mijn_ns_add_payment_card_privacy_intro),
        style = NesTypography.textSm,
        color = NesTheme.colors.textBody,
    )
    // The privacy URL is a string resource resolved during composition and opened through the
    // platform URI handler when the link is tapped.
    val uriHandler = LocalUriHandler.current
    val privacyUrl = stringResource(nl.ns.feature.addcard.R.string.mijn_ns_add_payment_card_privacy_url)
    NesLinkButton(
        text = stringResource(nl.ns.feature.addcard.R.string.mijn_ns_add_payment_card_privacy_button),
        modifier = Modifier.padding(bottom = 48.dp),
        onClick = { uriHandler.openUri(privacyUrl) },
    )
}

/**
 * Shows an error message for every non-null result except Success; for null or Success nothing is
 * emitted. For example, AlreadyCoupled gives the shared linking error title plus the
 * already-coupled paragraph, while BadInput and WrongInput share one paragraph.
 */
@Composable
fun LinkingResultInlineMessage(linkingResult: LinkOVPayCardResult?) {
    linkingResult?.let {
        val title = if (linkingResult != LinkOVPayCardResult.Success) {
            stringResource(id = R.string.mijn_ns_add_payment_card_error_title_linking)
        } else {
            null
        }
        // Used as an expression with no else branch, this when must cover every result case, so
        // adding a new case requires a branch here before it compiles.
        val paragraph = when (linkingResult) {
            LinkOVPayCardResult.AlreadyCoupled -> {
                stringResource(id = R.string.mijn_ns_add_payment_card_error_linking_already_coupled)
            }

            LinkOVPayCardResult.BadInput,
            LinkOVPayCardResult.WrongInput,
            -> stringResource(id = R.string.mijn_ns_add_payment_card_error_linking_bad_input)

            LinkOVPayCardResult.UnknownResponse -> stringResource(id = R.string.mijn_ns_add_payment_card_error_linking_unknown)
            LinkOVPayCardResult.TooManyAttemps -> stringResource(id = R.string.mijn_ns_add_payment_card_error_linking_too_many_attempts)
            LinkOVPayCardResult.AliasAlreadyExists -> stringResource(id = R.string.mijn_ns_add_payment_card_error_linking_alias_already_exists)
            LinkOVPayCardResult.Success -> null
        }
        // Title and paragraph are both null for Success and both set for every other case, so this
        // check amounts to "the result is not Success".
        if (title != null && paragraph != null) {
            NesMessageInline(
                type = NesMessageInlineType.Error,
                label = title,
                subtext = paragraph,
                modifier = Modifier.padding(top = 24.dp),
            )
        }
    }
}

/**
 * Shared heading-plus-body block for both the screen intro and the link-your-card section, with 24
 * dp above the title and 16 dp between title and body.
 */
@Composable
private fun SectionWithTitle(
    title: String,
    body: String,
) {
    NesHeadingFullyOpaque(
        text = title,
        style = NesTypography.headingBold2xl,
        modifier = Modifier.padding(top = 24.dp),
    )
    NesText(
        text = body,
        modifier = Modifier.padding(top = 16.dp),
        style = NesTypography.textBase,
        color = NesTheme.colors.textBody,
    )
}

/**
 * Declared on KeyboardActionScope so it can be called from the onDone lambda; with a null
 * controller it does nothing.
 */
private fun KeyboardActionScope.hideKeyboardOnDone(softwareKeyboardController: SoftwareKeyboardController?) {
    softwareKeyboardController?.hide()
}

@Composable
private fun ColumnScope.referenceNumberFieldContent(
    requester: BringIntoViewRequester,
    referenceNumber: String,
    interaction: AddPaymentCardInteraction,
) {
    // Each edit is passed raw to the interaction and the field always shows the referenceNumber
    // held in state, so any trimming or upper-casing must happen where that state is produced;
    // Characters capitalization only asks the keyboard for capitals and does not change typed
    // text.
    NesTextField(
        value = referenceNumber,
        onValueChange = { interaction.onReferenceNumberChanged(it) },
        modifier = Modifier
            .moveIntoViewOnFocus(requester, rememberCoroutineScope()),
        singleLine = true,
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Characters,
            autoCorrectEnabled = false,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Next,
        ),
        textStyle = NesTypography.textLg,
        leadingIcon = { NesText(text = "#") },
    )
}

@Composable
private fun ColumnScope.amountFieldContent(
    requester: BringIntoViewRequester,
    amount: String,
    interaction: AddPaymentCardInteraction,
    isError: Boolean,
) {
    // The number keyboard is only a hint; raw text, including a decimal comma such as in the
    // preview's "18,20", goes to onAmountChanged unchanged, and this field does no parsing.
    NesTextField(
        value = amount,
        onValueChange = { interaction.onAmountChanged(it) },
        modifier = Modifier
            .moveIntoViewOnFocus(requester, rememberCoroutineScope()),
        singleLine = true,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Next,
        ),
        leadingIcon = { NesText(text = "€") },
        isError = isError,
        textStyle = NesTypography.textLg,
    )
}

@Composable
private fun ColumnScope.customNameFieldContent(
    customName: CardCustomName?,
    @StringRes nameValidationErrorMessageResId: Int?,
    softwareKeyboardController: SoftwareKeyboardController?,
    requester: BringIntoViewRequester,
    interaction: AddPaymentCardInteraction,
) {
    // A null customName is shown as an empty field; each edit wraps the raw text in a new
    // CardCustomName, so even clearing the field passes a CardCustomName and never null.
    NesTextField(
        value = customName?.name ?: "",
        onValueChange = { interaction.onCustomNameChanged(CardCustomName(it)) },
        modifier = Modifier
            .moveIntoViewOnFocus(requester, rememberCoroutineScope()),
        isError = nameValidationErrorMessageResId != null,
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Sentences,
        ),
        keyboardActions = KeyboardActions(
            onDone = { hideKeyboardOnDone(softwareKeyboardController) },
        ),
    )
}

/**
 * Public tag on the primary add button so tests can find that node.
 */
const val TEST_TAG_ADD_CARD = "test_tag_add_card"
