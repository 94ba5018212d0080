/*
 * Renders the booking overview's personal information as one titled taxi section holding customer
 * contact details, the payment method and optional notes for drivers, in that order. The public
 * composable chooses the section's bottom padding and passes the enabled flag to the section. Each
 * private composable wraps one sub-section whose title comes from its model and whose lines use
 * the same subtle body text style.
 */
package nl.ns.feature.taxi.ui.bookingoverview

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import nl.ns.feature.taxi.domain.model.Customer
import nl.ns.feature.taxi.domain.model.NotesForDrivers
import nl.ns.feature.taxi.domain.model.PaymentMethod
import nl.ns.feature.taxi.domain.model.PersonalInformation
import nl.ns.feature.taxi.ui.common.TaxiSection
import nl.ns.feature.taxi.ui.common.TaxiSubSection
import nl.ns.feature.taxi.ui.common.defaultBottomPadding
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
internal fun BookingOverviewYourInformationSection(
    personalInformation: PersonalInformation,
    drivers: NotesForDrivers?,
    hasBottomPadding: Boolean = true,
    enabled: Boolean = true
) {
    // Passing false for hasBottomPadding yields 0.dp, so the section's last sub-section sits flush
    // against whatever follows.
    val padding = if (hasBottomPadding) {
        defaultBottomPadding
    } else {
        0.dp
    }
    TaxiSection(
        title = personalInformation.title,
        bottomPadding = padding,
        enabled = enabled
    ) {
        CustomerSection(personalInformation.customer)
        PaymentMethodSection(personalInformation.paymentMethod)

        // When drivers is null the notes sub-section is skipped, along with its 28.dp top padding,
        // so the payment method becomes the last item.
        if (drivers != null) {
            NotesForDriverSection(drivers)
        }
    }
}

@Composable
private fun CustomerSection(customer: Customer) {
    // Calling semantics(true) with an empty block merges the sub-section's children, so
    // accessibility services read the title and all lines as one node.
    TaxiSubSection(
        title = customer.title,
        modifier = Modifier
            .padding(bottom = 28.dp)
            .semantics(true) { }
    ) {
        Column {
            NesText(
                text = customer.fullName,
                style = NesTypography.textBase,
                color = NesTokens.colors.contentTextSubtle
            )
            // The vertical 8.dp padding alone separates the email from the name above and the
            // phone number below.
            NesText(
                text = customer.email,
                modifier = Modifier.padding(vertical = 8.dp),
                style = NesTypography.textBase,
                color = NesTokens.colors.contentTextSubtle
            )
            NesText(
                text = customer.phoneNumber,
                style = NesTypography.textBase,
                color = NesTokens.colors.contentTextSubtle
            )
        }
    }
}

@Composable
private fun NotesForDriverSection(driver: NotesForDrivers) {
    // The 28.dp top padding puts the notes the same distance below the payment method as the
    // customer block sits above it.
    TaxiSubSection(
        title = driver.title,
        modifier = Modifier
            .padding(top = 28.dp)
            .semantics(true) { }
    ) {
        Column {
            NesText(
                text = driver.notes,
                style = NesTypography.textBase,
                color = NesTokens.colors.contentTextSubtle
            )
        }
    }
}

@Composable
private fun PaymentMethodSection(paymentMethod: PaymentMethod) {
    // Spacing around this sub-section comes only from its neighbours' paddings.
    TaxiSubSection(
        title = paymentMethod.title,
        modifier = Modifier.semantics(true) { }
    ) {
        Column {
            // The descriptive text sits 8.dp above the card number.
            NesText(
                text = paymentMethod.text,
                modifier = Modifier.padding(bottom = 8.dp),
                style = NesTypography.textBase,
                color = NesTokens.colors.contentTextSubtle
            )
            NesText(
                text = paymentMethod.cardNumber,
                style = NesTypography.textBase,
                color = NesTokens.colors.contentTextSubtle
            )
        }
    }
}
