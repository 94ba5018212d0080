/*
 * Renders the screen for linking a payment card as a Compose layout built from a nullable
 * view-model state and an interaction callback object. AddPaymentCardScreen draws a top bar with a
 * close button, an intro and two radio options, and the option selected in the state decides
 * whether an informative message or the PaymentReferenceInput form follows. The form fields are
 * controlled: each shows the value from state and hands every edit to the interaction, so the
 * visible text changes only when the caller supplies a new state. Error texts come from flags and
 * resource ids in the state, and LinkingResultInlineMessage turns a failed link result into an
 * inline error. A preview wires a no-op interaction to a filled state that shows the field errors.
 */
package nl.ns.feature.addcard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import nl.ns.component.common.compose.moveIntoViewOnFocus
import nl.ns.feature.addcard.AddPaymentCardViewModel.SelectedOptionCheckedInWithPaymentCard
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.lib.mijnns.CardCustomName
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
 * Holds no state of its own. With a null state neither radio button is selected and the when below
 * falls to its else branch, so only the top bar, intro, option title and the two options are
 * drawn.
 */
@Composable
fun AddPaymentCardScreen(
    interaction: AddPaymentCardInteraction,
    state: AddPaymentCardViewModel.State?,
) {
    // The column applies the scaffold's padding first so content starts below the top bar, then
    // the 16dp side margin, then verticalScroll so the long form can scroll when the keyboard
    // leaves less room.
    Scaffold(topBar = {
        TopAppBar(title = {
            Text(
                text = stringResource(R.string.mijn_ns_add_payment_card_title),
                style = LocalTextStyle.current.copy(
                    color = NesTheme.colors.textHeading,
                    fontWeight = FontWeight.Bold,
                ),
            )
        }, navigationIcon = {
            IconButton(onClick = { interaction.onGoBackSelected() }) {
                // Tapping the close icon calls onGoBackSelected, while the Cancel button at the
                // bottom of the form calls onCancelSelected; the two are separate callbacks.
                Icon(
                    Icons.Filled.Close,
                    contentDescription = stringResource(R.string.mijn_ns_add_payment_card_back_button_desc),
                )
            }
        }, backgroundColor = NesTheme.colors.bgBrandPrimary, contentColor = NesTheme.colors.textDefault)
    }, content = { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // SectionWithTitle adds its heading and body straight into this column, so they share
            // its top arrangement and start alignment.
            SectionWithTitle(
                title = stringResource(R.string.mijn_ns_add_payment_card_screen_subtitle),
                body = stringResource(R.string.mijn_ns_add_payment_card_screen_body),
            )

            NesText(
                text = stringResource(R.string.mijn_ns_add_payment_card_screen_select_option_title),
                modifier = Modifier.padding(top = 24.dp),
                color = NesTheme.colors.textHeading,
                style = NesTypography.headingBoldLg,
            )

            // A null state compares unequal to YES, so the button shows unselected instead of
            // failing. Both buttons read the same enum field, so at most one is selected; a click
            // only reports the choice, and the selection changes once the new state arrives.
            NesRadioButton(
                title = stringResource(R.string.mijn_ns_add_payment_card_screen_already_traveled_option),
                selected = state?.selectedOptionCheckedInWithPaymentCard == SelectedOptionCheckedInWithPaymentCard.YES,
                onClick = { interaction.onHasCheckedInWithPaymentCardYesSelected() },
            )

            NesRadioButton(
                title = stringResource(R.string.mijn_ns_add_payment_card_screen_did_not_use_yet_option),
                selected = state?.selectedOptionCheckedInWithPaymentCard == SelectedOptionCheckedInWithPaymentCard.NO,
                onClick = { interaction.onHasCheckedInWithPaymentCardNoSelected() },
            )

            // In the YES branch the state is smart-cast to non-null, because
            // state?.selectedOptionCheckedInWithPaymentCard can equal YES only when state is not
            // null; this lets the fields be read without safe calls.
            when (state?.selectedOptionCheckedInWithPaymentCard) {
                SelectedOptionCheckedInWithPaymentCard.NO -> {
                    NesMessageInline(
                        type = NesMessageInlineType.Informative,
                        title = stringResource(R.string.mijn_ns_add_payment_card_first_use_your_debit_card_title),
                        modifier = Modifier.padding(top = 24.dp),
                        message = stringResource(R.string.mijn_ns_add_payment_card_first_use_your_debit_card_body),
                    )
                }
                SelectedOptionCheckedInWithPaymentCard.YES -> {
                    // Fields are passed one by one, so PaymentReferenceInput depends only on plain
                    // values and the interaction, not on the State type.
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
                else -> {}
            }
        }
    })
}

/**
 * Emits two siblings without a wrapping layout, so they stack in whatever column calls it: the
 * heading 24dp below the previous item, the body 16dp below the heading.
 */
@Composable
private fun SectionWithTitle(title: String, body: String) {
    NesHeadingFullyOpaque(text = title, modifier = Modifier.padding(top = 24.dp), style = NesTypography.headingBold2xl)

    NesText(text = body, modifier = Modifier.padding(top = 16.dp), style = NesTypography.textBase)
}

/**
 * Also emits directly into the caller's column, in this order: intro, help link, reference, amount
 * and name fields, link error, Add and Cancel buttons, divider and privacy link. Every value shown
 * comes from the parameters, and every user action is forwarded to the interaction.
 */
@Composable
fun PaymentReferenceInput(
    referenceNumber: String,
    amount: String,
    showReferenceNumberError: Boolean,
    showEmptyAmountError: Boolean,
    customName: CardCustomName?,
    nameValidationErrorMessageResId: Int?,
    isLinking: Boolean,
    linkingResult: LinkOVPayCardResult?,
    interaction: AddPaymentCardInteraction,
) {
    // Read during composition, because a composition local can't be read inside the onDone lambda.
    // It can be null, hence the safe call on hide().
    val keyboardController = LocalSoftwareKeyboardController.current

    SectionWithTitle(
        title = stringResource(R.string.mijn_ns_add_payment_card_link_your_card_title),
        body = stringResource(R.string.mijn_ns_add_payment_card_link_your_card_body),
    )

    NesLinkButton(
        text = stringResource(R.string.mijn_ns_add_payment_card_find_your_reference_number_button_title),
        onClick = { interaction.onHowToSelected() },
    )

    // Remembered so the same requester survives recomposition. It is attached to the whole row,
    // including label and error text, and also handed to moveIntoViewOnFocus on the field with a
    // coroutine scope; bringIntoView on a requester is a suspend call and needs one.
    val referenceNumberFocusRequester = remember { BringIntoViewRequester() }
    NesFormRow(
        label = stringResource(R.string.mijn_ns_add_payment_card_reference_number),
        modifier = Modifier.bringIntoViewRequester(referenceNumberFocusRequester),
        errorMessage = if (showReferenceNumberError) {
            // A null errorMessage shows no error; otherwise the string is formatted with the
            // number passed here.
            stringResource(R.string.mijn_ns_add_payment_card_error_input_reference_number, 18)
        } else {
            null
        },
    ) {
        // Character capitalization and no autocorrect make the keyboard offer upper-case letters
        // and leave the typed code as entered; ImeAction.Next asks the keyboard for a next-field
        // action rather than done.
        NesTextField(
            value = referenceNumber,
            modifier = Modifier.moveIntoViewOnFocus(referenceNumberFocusRequester, rememberCoroutineScope()),
            onValueChange = { interaction.onReferenceNumberChanged(it) },
            singleLine = true,
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Characters,
                autoCorrect = false,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next,
            ),
            textStyle = NesTypography.textLg,
            label = {},
        )
    }

    Spacer(modifier = Modifier.height(24.dp))

    val amountFocusRequester = remember { BringIntoViewRequester() }
    NesFormRow(
        label = stringResource(R.string.mijn_ns_add_payment_card_amount_field_title),
        modifier = Modifier.bringIntoViewRequester(amountFocusRequester),
        errorMessage = if (showEmptyAmountError) {
            stringResource(R.string.mijn_ns_add_payment_card_error_input_amount)
        } else {
            null
        },
    ) {
        // isError follows the same flag as the row's message, so the field's error look and the
        // message text appear together. The number keyboard limits what the soft keyboard offers.
        NesTextField(
            value = amount,
            modifier = Modifier.moveIntoViewOnFocus(amountFocusRequester, rememberCoroutineScope()),
            onValueChange = { interaction.onAmountChanged(it) },
            isError = showEmptyAmountError,
            singleLine = true,
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.None,
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Next,
            ),
            textStyle = NesTypography.textLg,
            label = {},
        )
    }

    Spacer(modifier = Modifier.height(24.dp))

    val nameFocusRequester = remember { BringIntoViewRequester() }
    NesFormRow(
        label = stringResource(R.string.mijn_ns_edit_card_alias_input_title),
        description = stringResource(R.string.mijn_ns_edit_card_alias_description),
        modifier = Modifier.bringIntoViewRequester(nameFocusRequester),
        errorMessage = nameValidationErrorMessageResId?.let { stringResource(it) },
    ) {
        // A null custom name shows as an empty field. Each edit wraps the raw text in a new
        // CardCustomName. This field sets no imeAction; the onDone handler hides the keyboard when
        // the keyboard reports a Done action.
        NesTextField(
            value = customName?.value.orEmpty(),
            modifier = Modifier.moveIntoViewOnFocus(nameFocusRequester, rememberCoroutineScope()),
            onValueChange = { interaction.onCustomNameChanged(CardCustomName(it)) },
            isError = nameValidationErrorMessageResId != null,
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
            ),
            keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
        )
    }

    // Placed after the fields and before the buttons; it draws nothing when there is no result or
    // the result is Success.
    LinkingResultInlineMessage(linkingResult)

    Spacer(modifier = Modifier.height(24.dp))

    // loading follows isLinking from state. The click handler is always set to onAddSelected.
    NesButton(
        text = stringResource(R.string.mijn_ns_add_payment_card_button_title),
        modifier = Modifier.fillMaxWidth(),
        type = NesButtonType.Primary,
        loading = isLinking,
        onClick = { interaction.onAddSelected() },
    )

    NesButton(
        text = stringResource(R.string.global_cancel),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp, bottom = 24.dp),
        type = NesButtonType.Secondary,
        onClick = { interaction.onCancelSelected() },
    )

    NesDivider(type = NesDividerType.Default, modifier = Modifier.padding(bottom = 24.dp))

    // These three strings use the feature module's own R, written out in full, because the
    // imported R from the localization package has the same simple name.
    NesText(
        text = stringResource(nl.ns.feature.addcard.R.string.mijn_ns_add_payment_card_privacy_intro),
        color = NesTheme.colors.textBody,
        style = NesTypography.textSm,
    )

    // Both the URI handler and the URL string are read during composition, because stringResource
    // and composition locals can't be called inside the onClick lambda; the lambda only captures
    // the values.
    val uriHandler = LocalUriHandler.current
    val privacyUrl = stringResource(nl.ns.feature.addcard.R.string.mijn_ns_add_payment_card_privacy_url)
    NesLinkButton(
        text = stringResource(nl.ns.feature.addcard.R.string.mijn_ns_add_payment_card_privacy_button),
        modifier = Modifier.padding(bottom = 48.dp),
        onClick = { uriHandler.openUri(privacyUrl) },
    )
}

/**
 * Maps a link result to an error message: null and Success draw nothing, and every other value
 * draws one inline error with a shared title.
 */
@Composable
fun LinkingResultInlineMessage(linkingResult: LinkOVPayCardResult?) {
    // Kotlin does not narrow the type after this check, so the when below still has to list
    // Success.
    if (linkingResult == null || linkingResult == LinkOVPayCardResult.Success) return

    // Used as an expression without else, so the compiler requires every result value to be
    // covered. The Success branch makes the result a nullable String, and the elvis return turns
    // it back into String for the message. WrongInput and BadInput share one text.
    val message = when (linkingResult) {
        LinkOVPayCardResult.AlreadyCoupled -> stringResource(R.string.mijn_ns_add_payment_card_error_linking_already_coupled)
        LinkOVPayCardResult.AliasAlreadyExists -> stringResource(R.string.mijn_ns_add_payment_card_error_linking_alias_already_exists)
        LinkOVPayCardResult.WrongInput, LinkOVPayCardResult.BadInput -> stringResource(R.string.mijn_ns_add_payment_card_error_linking_bad_input)
        LinkOVPayCardResult.TooManyAttemps -> stringResource(R.string.mijn_ns_add_payment_card_error_linking_too_many_attempts)
        LinkOVPayCardResult.UnknownResponse -> stringResource(R.string.mijn_ns_add_payment_card_error_linking_unknown)
        LinkOVPayCardResult.Success -> null
    } ?: return

    NesMessageInline(
        type = NesMessageInlineType.Error,
        title = stringResource(R.string.mijn_ns_add_payment_card_error_title_linking),
        modifier = Modifier.padding(top = 24.dp),
        message = message,
    )
}

/**
 * Shows the YES branch with both field error flags on and a name length error, so all three field
 * errors appear at once. isLinking and linkingResult take the State defaults.
 */
@Composable
@Preview(showBackground = true)
fun AddPaymentScreenPreview() {
    NesTheme(darkTheme = false) {
        AddPaymentCardScreen(
            interaction = object: AddPaymentCardInteraction {
                override fun onGoBackSelected() {}
                override fun onCancelSelected() {}
                override fun onAddDone() {}
                override fun onHowToSelected() {}
                override fun onHasCheckedInWithPaymentCardYesSelected() {}
                override fun onHasCheckedInWithPaymentCardNoSelected() {}
                override fun onReferenceNumberChanged(input: String) {}
                override fun onAmountChanged(input: String) {}
                override fun onAddSelected() {}
                override fun onCustomNameChanged(customName: CardCustomName) {}
            },
            state = AddPaymentCardViewModel.State(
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
}
