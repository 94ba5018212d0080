/*
 * Renders the personal-details part of a taxi booking form: a bordered card of caption lines
 * followed by a phone-number field. Data flows one way. The caller supplies PersonalDetails for
 * the labels, help text and error text, along with the current phone string. Each edit goes back
 * out through onPhoneNumberChanged, and no state is kept here. The caller must therefore pass the
 * updated string back in for the field to show what was typed.
 */
package nl.ns.plugin.taxi.booking.ui.configurebooking

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import nl.ns.nessie.components.form.NesFormRow
import nl.ns.nessie.components.form.NesTextField
import nl.ns.nessie.components.tile.NesTileContainer
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.theme.nesShapes
import nl.ns.nessie.typography.NesText
import nl.ns.plugin.taxi.booking.domain.model.PersonalDetails
import nl.ns.plugin.taxi.booking.domain.model.PhoneNumber
import nl.ns.plugin.taxi.booking.ui.common.TaxiSection

/**
 * Test tag on the phone text field so UI tests can locate it.
 */
internal const val PHONE_NUMBER_INPUT_FIELD_TEST_TAG_PREFIX = "PHONE_NUMBER"

@Composable
internal fun ConfigureBookingPersonalDetailsSection(
    modifier: Modifier = Modifier,
    personalDetails: PersonalDetails,
    phoneNumber: String,
    onPhoneNumberChanged: (String) -> Unit
) {
    // Providing the content colour around the whole section lets nested text that sets no colour
    // of its own inherit the default text colour.
    CompositionLocalProvider(LocalContentColor provides NesTokens.colors.contentTextDefault) {
        PersonalDetailsSectionContent(modifier, personalDetails, phoneNumber, onPhoneNumberChanged)
    }
}

@Composable
private fun PersonalDetailsSectionContent(
    modifier: Modifier,
    personalDetails: PersonalDetails,
    phoneNumber: String,
    onPhoneNumberChanged: (String) -> Unit
) {
    TaxiSection(
        modifier = modifier,
        title = personalDetails.title,
        subtitle = personalDetails.subTitle
    ) {
        PersonalDetailsColumn(personalDetails, phoneNumber, onPhoneNumberChanged)
    }
}

@Composable
private fun PersonalDetailsColumn(
    details: PersonalDetails,
    phoneNumber: String,
    onPhoneNumberChanged: (String) -> Unit
) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        NesTileContainer(
            modifier = Modifier
                // Merges the card texts into a single accessibility node
                .semantics(mergeDescendants = true) { }
                .fillMaxWidth()
                .border(1.dp, NesTokens.applied.formColorBorder, shape = nesShapes.medium),
        ) {
            CardBodyText(details)
        }

        // The 12 dp top padding separates the field from the card. details.phoneNumber carries the
        // labels and messages, while phoneNumber is the value being edited.
        PhoneNumberRow(Modifier.padding(top = 12.dp), details.phoneNumber, phoneNumber, onPhoneNumberChanged)
    }
}

@Composable
private fun CardBodyText(
    details: PersonalDetails
) {
    return Column(verticalArrangement = Arrangement.spacedBy(2.dp), horizontalAlignment = Alignment.Start) {
        // Each body string becomes one caption line, spaced 2 dp apart. An empty body leaves the
        // bordered card with no text.
        details.card.body.forEach {
            NesText(text = it, style = NesTokens.typography.caption)
        }
    }
}

@Composable
private fun PhoneNumberRow(
    modifier: Modifier,
    number: PhoneNumber,
    phoneNumber: String,
    onPhoneNumberChanged: (String) -> Unit
) {
    NesFormRow(
        label = number.header,
        modifier = modifier,
        helpText = number.text,
        errorMessage = number.errorMessage,
        errorVisible = number.errorMessage != null
    ) {
        PhoneNumberInput(number, phoneNumber, onPhoneNumberChanged)
    }
}

@Composable
private fun PhoneNumberInput(
    number: PhoneNumber,
    phoneNumber: String,
    onPhoneNumberChanged: (String) -> Unit
) {
    // semantics(false) leaves the field as its own node without merging its children, and sets
    // screenReaderText as its content description.
    val modifier = Modifier.testTag(PHONE_NUMBER_INPUT_FIELD_TEST_TAG_PREFIX).semantics(false) {
        contentDescription = number.screenReaderText
    }
    // The Phone keyboard type asks the input method for a layout suited to dialling digits.
    val options = KeyboardOptions(autoCorrectEnabled = true, keyboardType = KeyboardType.Phone)
    NesTextField(
        value = phoneNumber,
        modifier = modifier,
        isError = number.errorMessage != null,
        keyboardOptions = options,
        onValueChange = onPhoneNumberChanged,
        maxLength = number.maxNumberOfDigits,
    )
}
