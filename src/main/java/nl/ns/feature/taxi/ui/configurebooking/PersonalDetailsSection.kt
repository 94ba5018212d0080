/*
 * Builds the personal-details step of the taxi booking form: a heading, an optional subtitle, a
 * bordered tile with the card's header and body lines, and a phone number input. The entered
 * number is hoisted. The caller passes the current text in and receives each edit through
 * onPhoneNumberChanged, so the field shows only what the caller stores. Labels, error text and the
 * digit limit come from the PersonalDetails model. The content colour is set once for all text
 * below it.
 */
package nl.ns.feature.taxi.ui.configurebooking

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import nl.ns.feature.taxi.domain.model.Card
import nl.ns.feature.taxi.domain.model.PersonalDetails
import nl.ns.feature.taxi.domain.model.PhoneNumber
import nl.ns.nessie.components.form.NesFormRow
import nl.ns.nessie.components.form.NesTextField
import nl.ns.nessie.components.tile.NesTileContainer
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.nesShapes
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
internal fun PersonalDetailsSection(
    modifier: Modifier,
    personalDetails: PersonalDetails,
    phoneNumber: String,
    onPhoneNumberChanged: (String) -> Unit
) {
    // Text that sets no colour of its own, such as the card body lines, takes textDefault from
    // this provider.
    CompositionLocalProvider(LocalContentColor provides NesTheme.colors.textDefault) {
        Column(modifier = modifier) {
            NesText(
                text = personalDetails.title,
                style = NesTypography.headingBoldXl,
                modifier = Modifier.padding(vertical = 4.dp),
                color = NesTheme.colors.textHeading
            )

            // When subTitle is null the whole subtitle line is skipped, so no empty padded row is
            // left behind.
            personalDetails.subTitle?.let { subTitle ->
                NesText(
                    text = subTitle,
                    style = NesTypography.textBase,
                    modifier = Modifier.padding(vertical = 4.dp),
                    color = NesTheme.colors.formHelptext
                )
            }

            // Elevation is zero and a 1 dp border is drawn instead, so the tile appears outlined
            // rather than shadowed.
            NesTileContainer(
                modifier = Modifier
                    .padding(top = 12.dp)
                    .fillMaxWidth()
                    .border(
                        width = 1.dp,
                        color = NesTheme.colors.formBorder,
                        shape = nesShapes.medium,
                    ),
                elevation = 0.dp,
                content = {
                    Column(modifier = Modifier.padding(16.dp)) {
                        CardContent(personalDetails.card)
                    }
                },
            )
            PhoneNumberField(personalDetails.phoneNumber, phoneNumber, Modifier.padding(top = 12.dp), onPhoneNumberChanged)
        }
    }
}

@Composable
private fun CardContent(card: Card) {
    card.header?.let {
        NesText(
            text = it,
            style = NesTypography.textBoldLg,
            modifier = Modifier.padding(vertical = 4.dp),
            color = NesTheme.colors.textHeading
        )
    }

    // Each body string becomes its own text line, in list order; an empty body list leaves only
    // the header, if there is one.
    card.body.forEach {
        NesText(
            text = it,
            style = NesTypography.textSm,
            modifier = Modifier.padding(vertical = 4.dp)
        )
    }
}

@Composable
private fun PhoneNumberField(content: PhoneNumber, phoneNumber: String, modifier: Modifier, onPhoneNumberChanged: (String) -> Unit) {
    NesFormRow(
        headerContent = content.header,
        modifier = modifier,
        errorContent = content.errorMessage
    ) {
        // A non-null errorMessage both marks the field as in error and is handed to the
        // surrounding form row as its error content. The keyboard is numeric, and the model's
        // maxNumberOfDigits is passed as maxChars.
        NesTextField(
            value = phoneNumber,
            error = content.errorMessage != null,
            onValueChange = { newValue ->
                onPhoneNumberChanged(newValue)
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number
            ),
            maxChars = content.maxNumberOfDigits
        )
    }
}
