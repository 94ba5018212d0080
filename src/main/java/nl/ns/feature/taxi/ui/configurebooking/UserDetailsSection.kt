/*
 * Renders the user-details step of a taxi booking configuration: a heading, an optional
 * introduction, a tiled card of text lines and a numeric phone-number field. UserDetailsSection
 * sets the content color and an outer column, then delegates to UserDetailsWithContent, which
 * composes CardSection and PhoneNumber in that order. The phone number is hoisted: this code keeps
 * no copy of it, shows the value passed in and forwards text changes to onPhoneNumberChanged.
 */
package nl.ns.feature.taxi.ui.configurebooking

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
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import nl.ns.component.common.ui.LimitedNumberOfCharsNesTextField
import nl.ns.feature.taxi.domain.model.ConfigureBookingBody
import nl.ns.nessie.components.form.NesFormRow
import nl.ns.nessie.components.tile.NesTileContainer
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
fun UserDetailsSection(
    modifier: Modifier,
    userDetails: ConfigureBookingBody.UserDetails,
    phoneNumber: String,
    onPhoneNumberChanged: (String) -> Unit
) {
    // Sets a default content color for everything inside; the heading and card title override it
    // with textHeading.
    CompositionLocalProvider(LocalContentColor provides NesTheme.colors.textDefault) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            UserDetailsWithContent(
                userDetails = userDetails,
                phoneNumber = phoneNumber,
                onPhoneNumberChanged = onPhoneNumberChanged
            )
        }
    }
}

@Composable
private fun CardSection(
    card: ConfigureBookingBody.Card
) {
    NesText(
        text = card.header,
        style = NesTypography.textBoldLg,
        color = NesTheme.colors.textHeading
    )

    // Draws one text line per body entry, so an empty list leaves only the card header.
    card.body.forEach {
        NesText(
            text = it,
            style = NesTypography.textSm,
        )
    }
}

@Composable
private fun PhoneNumber(
    phoneNumberField: ConfigureBookingBody.PhoneNumber,
    value: String,
    modifier: Modifier,
    onPhoneNumberChanged: (String) -> Unit
) {
    NesFormRow(
        label = phoneNumberField.header,
        modifier = modifier
    ) {
        // Length capping is delegated to this field using maxNumberOfDigits, and
        // KeyboardType.Number requests a numeric keyboard.
        LimitedNumberOfCharsNesTextField(
            value = value,
            charLimit = phoneNumberField.maxNumberOfDigits,
            onTextChanged = { value -> onPhoneNumberChanged(value) },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number
            )
        )
    }
}

@Composable
private fun UserDetailsWithContent(
    userDetails: ConfigureBookingBody.UserDetails,
    phoneNumber: String,
    onPhoneNumberChanged: (String) -> Unit
) {
    NesText(
        text = userDetails.header,
        style = NesTypography.headingBoldXl,
        color = NesTheme.colors.textHeading
    )
    // The introduction is optional; when it is null, nothing is drawn and the tile follows the
    // heading directly.
    userDetails.introduction?.let {
        NesText(
            text = it,
            style = NesTypography.textBase,
            color = NesTheme.colors.formHelptext
        )
    }

    // The 12dp top padding separates the tile from the text above, and the inner column adds a
    // 16dp inset around the card.
    NesTileContainer(
        modifier = Modifier
            .padding(top = 12.dp)
            .fillMaxWidth(),
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            CardSection(card = userDetails.card)
        }
    }

    // The userDetails model supplies only the label and the character limit; the shown value comes
    // from the caller's phoneNumber.
    PhoneNumber(
        phoneNumberField = userDetails.phoneNumber,
        value = phoneNumber,
        modifier = Modifier.padding(top = 12.dp),
        onPhoneNumberChanged = onPhoneNumberChanged
    )
}
