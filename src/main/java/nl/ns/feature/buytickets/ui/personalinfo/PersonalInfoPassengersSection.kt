/*
 * Renders the passenger part of the personal info form: a section heading with an explainer, a
 * highlight box, and, for each passenger, a header, an initials field, a surname field and an
 * optional restricted target group checkbox. This code keeps no passenger data of its own. Each
 * edit builds a copied Passenger and hands it to the caller's callbacks, and the caller sends back
 * the new section. One nullable ScrollEvent comes in from the caller. Each row filters it by type
 * and passenger id, so only the matching row scrolls itself into view and then calls the consumed
 * callback. While showError is true, both text fields are read-only and the checkbox is disabled.
 */
package nl.ns.feature.buytickets.ui.personalinfo

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import nl.ns.feature.buytickets.ui.common.AnimatedHighlightBox
import nl.ns.feature.buytickets.ui.personalinfo.PersonalInfoViewModel.ScrollEvent
import nl.ns.lib.buytickets.domain.model.Explainer
import nl.ns.lib.buytickets.domain.model.Passenger
import nl.ns.lib.buytickets.domain.model.PassengersSection
import nl.ns.nessie.components.button.NesIconButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.checkbox.NesCheckbox
import nl.ns.nessie.components.form.NesErrorMessage
import nl.ns.nessie.components.form.NesFormRow
import nl.ns.nessie.components.form.NesTextField
import nl.ns.nessie.components.text.NesTextWithIcon
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.components.R

/**
 * Test tags are built as prefix, underscore and zero-based passenger index, so the first
 * passenger's fields are tagged "INITIALS_0" and "SURNAME_0". Tests that look up fields by tag
 * depend on this format.
 */
internal const val PERSONAL_INFO_INITIALS_INPUT_FIELD_TEST_TAG_PREFIX = "INITIALS"
internal const val PERSONAL_INFO_SURNAME_INPUT_FIELD_TEST_TAG_PREFIX = "SURNAME"

@Composable
internal fun PersonalInfoPassengersSection(
    modifier: Modifier = Modifier,
    passengersSection: PassengersSection,
    showError: Boolean,
    focusEvent: ScrollEvent?,
    onPassengerInitialsUpdated: (Passenger) -> Unit,
    onPassengerSurnameUpdated: (Passenger) -> Unit,
    onPassengerRestrictedTargetGroupCheckUpdated: (Passenger) -> Unit,
    onPassengerInitialsFocusChanged: (Boolean, String) -> Unit,
    onPassengerSurnameFocusChanged: (Boolean, String) -> Unit,
    onExplainerClicked: (Explainer) -> Unit,
    scrollEventConsumed: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The heading row's click, not a separate button, opens the section's explainer. The
        // icon's content description comes from the explainer's alt text.
        NesTextWithIcon(
            text = passengersSection.title,
            icon = R.drawable.ic_nes_32x32_info,
            modifier = Modifier
                .semantics { heading() }
                .padding(bottom = 16.dp),
            iconContentDescription = passengersSection.explainer.altText,
            color = NesTokens.colors.contentTextDefault,
            textStyle = NesTokens.typography.heading2.toTextStyle(),
            onClick = { onExplainerClicked(passengersSection.explainer) },
        )
        AnimatedHighlightBox(
            modifier = Modifier.padding(bottom = 24.dp),
            box = passengersSection.highlightBox,
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // lastPassenger is true only for the final index. With three passengers only index 2
            // gets it, and an empty list draws no rows. The flag removes the trailing gap and
            // makes the surname keyboard action Done instead of Next.
            passengersSection.passengers.forEachIndexed { index, passenger ->
                val lastPassenger = index == passengersSection.passengers.size - 1
                PassengerRow(
                    passenger = passenger,
                    showError = showError,
                    lastPassenger = lastPassenger,
                    initialsTestTag = "${PERSONAL_INFO_INITIALS_INPUT_FIELD_TEST_TAG_PREFIX}_$index",
                    surnameTestTag = "${PERSONAL_INFO_SURNAME_INPUT_FIELD_TEST_TAG_PREFIX}_$index",
                    focusEvent = focusEvent,
                    onPassengerInitialsUpdated = onPassengerInitialsUpdated,
                    onPassengerSurnameUpdated = onPassengerSurnameUpdated,
                    onPassengerRestrictedTargetGroupCheckUpdated = onPassengerRestrictedTargetGroupCheckUpdated,
                    onPassengerInitialsFocusChanged = onPassengerInitialsFocusChanged,
                    onPassengerSurnameFocusChanged = onPassengerSurnameFocusChanged,
                    focusConsumed = scrollEventConsumed,
                )
            }
        }
    }
}

/**
 * Emits its parts straight into the caller's Column without a container of its own. The caller's
 * spacedBy(16.dp) therefore puts 16 dp between the header, each field, the checkbox and the gap
 * spacer.
 */
@Composable
private fun PassengerRow(
    passenger: Passenger,
    showError: Boolean,
    lastPassenger: Boolean,
    initialsTestTag: String,
    surnameTestTag: String,
    focusEvent: ScrollEvent?,
    onPassengerInitialsUpdated: (Passenger) -> Unit,
    onPassengerSurnameUpdated: (Passenger) -> Unit,
    onPassengerRestrictedTargetGroupCheckUpdated: (Passenger) -> Unit,
    onPassengerInitialsFocusChanged: (Boolean, String) -> Unit,
    onPassengerSurnameFocusChanged: (Boolean, String) -> Unit,
    focusConsumed: () -> Unit,
) {
    PassengerHeader(passenger)
    // The shared event is narrowed in two steps. The safe cast keeps only initials events, and
    // takeIf keeps one only when its passengerId equals this passenger's id. Every other row gets
    // null, so its LaunchedEffect does nothing.
    PassengerInitialsRow(
        passenger = passenger,
        showError = showError,
        focusEvent = (focusEvent as? ScrollEvent.InitialsScrollEvent)?.takeIf { it.passengerId == passenger.id },
        testTag = initialsTestTag,
        onInitialsUpdated = onPassengerInitialsUpdated,
        onInitialsFocusChanged = onPassengerInitialsFocusChanged,
        focusConsumed = focusConsumed,
    )
    PassengerSurnameRow(
        passenger = passenger,
        showError = showError,
        focusEvent = (focusEvent as? ScrollEvent.SurnameScrollEvent)?.takeIf { it.passengerId == passenger.id },
        testTag = surnameTestTag,
        lastPassenger = lastPassenger,
        onSurnameUpdated = onPassengerSurnameUpdated,
        onSurnameFocusChanged = onPassengerSurnameFocusChanged,
        focusConsumed = focusConsumed,
    )
    PassengerRestrictedTargetGroupCheckRow(
        passenger = passenger,
        showError = showError,
        focusEvent = (focusEvent as? ScrollEvent.RestrictedTargetGroupCheckScrollEvent)
            ?.takeIf { it.passengerId == passenger.id },
        onRestrictedTargetGroupCheckUpdated = onPassengerRestrictedTargetGroupCheckUpdated,
        focusConsumed = focusConsumed,
    )

    // Adds extra space between passengers on top of the 16 dp spacing on both sides. It is 20 dp
    // when a checkbox row is shown and 28 dp when it is not, so a passenger with a checkbox is
    // followed by 16 + 20 + 16 = 52 dp. The last passenger gets no spacer.
    if (!lastPassenger) {
        if (passenger.restrictedTargetGroupCheck != null) {
            Spacer(modifier = Modifier.height(20.dp))
        } else {
            Spacer(modifier = Modifier.height(28.dp))
        }
    }
}

@Composable
private fun PassengerHeader(passenger: Passenger) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Merging descendants makes a screen reader read the title and the optional subtitle as
        // one element.
        Row(
            modifier = Modifier.semantics(mergeDescendants = true) {},
            verticalAlignment = Alignment.CenterVertically,
        ) {
            NesText(
                text = passenger.title,
                style = NesTokens.typography.heading3,
                modifier = Modifier.padding(end = 8.dp),
                color = NesTokens.colors.contentTextDefault,
            )
            passenger.subTitle?.let { subTitle ->
                NesText(
                    text = subTitle,
                    style = NesTokens.typography.bodyDefault,
                    color = NesTokens.applied.formColorHelptext,
                )
            }
        }
        passenger.text?.let { text ->
            NesText(
                text = text,
                style = NesTokens.typography.bodyDefault,
                modifier = Modifier.padding(top = 12.dp),
                color = NesTokens.applied.formColorHelptext,
            )
        }
    }
}

@Composable
private fun PassengerInitialsRow(
    passenger: Passenger,
    showError: Boolean,
    focusEvent: ScrollEvent.InitialsScrollEvent?,
    testTag: String,
    onInitialsUpdated: (Passenger) -> Unit,
    onInitialsFocusChanged: (Boolean, String) -> Unit,
    focusConsumed: () -> Unit,
) {
    // Compose reports the field's initial focus state when the modifier is attached. This
    // remembered flag absorbs that first call, so the caller only hears about focus changes after
    // it. The flag survives recomposition but resets if the row leaves composition.
    var initialsFocusChangeIsDropped by remember { mutableStateOf(false) }
    // One requester serves three scroll sources: the effect below, a focus gain while the field is
    // in error, and every value change.
    val requester = remember { BringIntoViewRequester() }
    val coroutineScope = rememberCoroutineScope()

    // Re-runs whenever the error message or the targeted event changes. It scrolls if there is a
    // non-empty error or an event aimed at this row. focusConsumed is called in both cases, even
    // when only an error triggered the run. An error that is an empty string still marks the field
    // as in error but does not scroll.
    LaunchedEffect(key1 = passenger.initials.errorMessage, key2 = focusEvent) {
        if (!passenger.initials.errorMessage.isNullOrEmpty() || focusEvent != null) {
            requester.bringIntoView()
            focusConsumed()
        }
    }

    // The requester is attached to the whole form row, so bringing it into view shows the label,
    // the field and the error text together.
    NesFormRow(
        label = passenger.initials.title,
        modifier = Modifier.bringIntoViewRequester(requester),
        isRequired = true,
        errorMessage = passenger.initials.errorMessage,
        errorVisible = passenger.initials.errorMessage != null,
    ) {
        Row {
            // The field and the trailing Spacer each get weight 1f, so the initials field takes
            // half the row width.
            NesTextField(
                value = passenger.initials.value,
                modifier = Modifier
                    .weight(1f)
                    .onFocusChanged { focus ->
                        // The first focus change is only recorded, not reported
                        if (initialsFocusChangeIsDropped) {
                            // Only gaining focus while the field has an error scrolls it back into
                            // view. Losing focus or focusing a valid field does not scroll.
                            if (focus.isFocused && passenger.initials.errorMessage != null) {
                                coroutineScope.launch {
                                    requester.bringIntoView()
                                }
                            }
                            // Reports hasFocus rather than isFocused, so focus on a child of the
                            // field also counts as focused. The passenger id tells the caller
                            // which row changed.
                            onInitialsFocusChanged(
                                focus.hasFocus,
                                passenger.id,
                            )
                        } else {
                            initialsFocusChangeIsDropped = true
                        }
                    }
                    .semantics {
                        contentDescription = passenger.initials.screenReaderText
                    }
                    .focusable(showError)
                    .testTag(testTag),
                onValueChange = {
                    coroutineScope.launch {
                        // Each keystroke scrolls the row into view first. It then sends a copy of
                        // the passenger whose initials come from formatInitials applied to the raw
                        // input, not the raw text itself.
                        requester.bringIntoView()
                    }
                    onInitialsUpdated(
                        passenger.copy(
                            initials = passenger.initials.formatInitials(it),
                        ),
                    )
                },
                isError = passenger.initials.errorMessage != null,
                supportingText = stringResource(R.string.nes_textfield_default_error_message) + ", " + (passenger.initials.errorMessage ?: ""),
                visualTransformation = DotVisualTransformation(),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next,
                ),
                trailingIcon = {
                    if (passenger.initials.value.isNotEmpty()) {
                        // The clear button is shown only when there is a value. It sets the value
                        // to an empty string directly, without going through formatInitials.
                        NesIconButton(
                            icon = R.drawable.ic_nes_32x32_close_xs,
                            onClick = {
                                onInitialsUpdated(passenger.copy(initials = passenger.initials.copy(value = "")))
                            },
                            contentDescription = stringResource(R.string.nes_search_input_clear),
                            type = NesButtonType.Tertiary,
                        )
                    }
                },
                readOnly = showError,
                maxLength = passenger.initials.getMaxNumberOfCharactersWithoutDots(),
            )
            // This weighted Spacer takes the other half of the row, keeping the initials field
            // short.
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}

/**
 * Unlike the text rows, this row does not react to focus changes. It scrolls only when a
 * restricted target group event is aimed at this passenger.
 */
@Composable
private fun PassengerRestrictedTargetGroupCheckRow(
    passenger: Passenger,
    showError: Boolean,
    focusEvent: ScrollEvent.RestrictedTargetGroupCheckScrollEvent?,
    onRestrictedTargetGroupCheckUpdated: (Passenger) -> Unit,
    focusConsumed: () -> Unit,
) {
    val requester = remember { BringIntoViewRequester() }
    // Keyed only on the event, so an error alone does not trigger a scroll. After scrolling,
    // focusConsumed is called so the caller can clear the event.
    LaunchedEffect(focusEvent) {
        if (focusEvent != null) {
            requester.bringIntoView()
            focusConsumed()
        }
    }

    // When the passenger has no check, nothing is drawn here. PassengerRow then uses the larger 28
    // dp gap instead of 20 dp.
    passenger.restrictedTargetGroupCheck?.let { check ->
        Column(
            modifier = Modifier,
        ) {
            // Toggling sends a passenger copy where only checked changes, and text and error
            // fields keep their values. While showError is true the checkbox is disabled, so no
            // change can be sent.
            NesCheckbox(
                text = check.text,
                checked = check.checked,
                enabled = !showError,
                error = check.showErrorMessage,
                onCheckedChange = {
                    onRestrictedTargetGroupCheckUpdated(
                        passenger.copy(
                            restrictedTargetGroupCheck = check.copy(
                                checked = it,
                            ),
                        ),
                    )
                },
            )
            if (check.showErrorMessage) {
                // The requester is attached only to the error message, so a targeted scroll brings
                // the error text into view.
                NesErrorMessage(text = check.errorMessage, modifier = Modifier.bringIntoViewRequester(requester))
            }
        }
    }
}

@Composable
private fun PassengerSurnameRow(
    passenger: Passenger,
    showError: Boolean,
    focusEvent: ScrollEvent.SurnameScrollEvent?,
    testTag: String,
    lastPassenger: Boolean,
    onSurnameUpdated: (Passenger) -> Unit,
    onSurnameFocusChanged: (Boolean, String) -> Unit,
    focusConsumed: () -> Unit,
) {
    // Plays the same role as the initials flag: it absorbs the first focus callback so only later
    // changes reach the caller.
    var surnameFocusChangeIsDropped by remember { mutableStateOf(false) }
    val requester = remember { BringIntoViewRequester() }
    val coroutineScope = rememberCoroutineScope()
    // Captured during composition so the Done action can clear focus and close the keyboard.
    val focusManager = LocalFocusManager.current
    // Follows the same rule as the initials row: it scrolls and consumes when there is a non-empty
    // surname error or an event aimed at this passenger.
    LaunchedEffect(key1 = passenger.surname.errorMessage, key2 = focusEvent) {
        if (!passenger.surname.errorMessage.isNullOrEmpty() || focusEvent != null) {
            requester.bringIntoView()
            focusConsumed()
        }
    }

    NesFormRow(
        label = passenger.surname.title,
        modifier = Modifier.bringIntoViewRequester(requester),
        isRequired = true,
        errorMessage = passenger.surname.errorMessage,
        errorVisible = passenger.surname.errorMessage != null,
    ) {
        // This field has no weight and no visual transformation, so it spans the full form row and
        // shows the text as typed.
        NesTextField(
            value = passenger.surname.value,
            modifier = Modifier
                .onFocusChanged { focus ->
                    // The first focus change is only recorded, not reported
                    if (surnameFocusChangeIsDropped) {
                        // As with initials, only gaining focus while a surname error is present
                        // scrolls the row into view again.
                        if (focus.isFocused && passenger.surname.errorMessage != null) {
                            coroutineScope.launch {
                                requester.bringIntoView()
                            }
                        }
                        // Reports hasFocus together with the passenger id, the same contract the
                        // initials row uses.
                        onSurnameFocusChanged(
                            focus.hasFocus,
                            passenger.id,
                        )
                    } else {
                        surnameFocusChangeIsDropped = true
                    }
                }
                .semantics {
                    contentDescription = passenger.surname.screenReaderText
                }
                .testTag(testTag),
            onValueChange = {
                coroutineScope.launch {
                    // Scrolls on every keystroke. The value is then copied into the passenger
                    // unchanged, with no formatting applied.
                    requester.bringIntoView()
                }
                onSurnameUpdated(
                    passenger.copy(
                        surname = passenger.surname.copy(value = it),
                    ),
                )
            },
            isError = passenger.surname.errorMessage != null,
            supportingText = stringResource(R.string.nes_textfield_default_error_message) + ", " + (passenger.surname.errorMessage ?: ""),
            maxLength = passenger.surname.maxNumberOfCharacters,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = if (lastPassenger) ImeAction.Done else ImeAction.Next,
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    focusManager.clearFocus()
                },
            ),
            trailingIcon = {
                if (passenger.surname.value.isNotEmpty()) {
                    // The clear button empties the surname through the same update callback that
                    // typing uses.
                    NesIconButton(
                        icon = R.drawable.ic_nes_32x32_close_xs,
                        onClick = {
                            onSurnameUpdated(passenger.copy(surname = passenger.surname.copy(value = "")))
                        },
                        contentDescription = stringResource(R.string.nes_search_input_clear),
                        type = NesButtonType.Tertiary,
                    )
                }
            },
            readOnly = showError,
        )
    }
}
