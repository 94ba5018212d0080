/*
 * Renders the personal-information part of a taxi booking overview in Compose. It shows customer
 * details, then the payment method, then driver notes when there are any. The public entry point
 * puts a private content function inside a shared section container. Each part is a titled
 * subsection whose body is a column of subtle body-text lines. No state is kept; the domain models
 * are read straight into text, in a fixed order.
 */
package nl.ns.plugin.taxi.booking.ui.bookingoverview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.plugin.taxi.booking.domain.model.Customer
import nl.ns.plugin.taxi.booking.domain.model.NotesForDrivers
import nl.ns.plugin.taxi.booking.domain.model.PaymentMethod
import nl.ns.plugin.taxi.booking.domain.model.PersonalInformation
import nl.ns.plugin.taxi.booking.ui.common.TaxiSection
import nl.ns.plugin.taxi.booking.ui.common.TaxiSubSection
import nl.ns.plugin.taxi.booking.ui.common.defaultBottomPadding

@Composable
fun BookingOverviewYourInformationSection(
    personalInformation: PersonalInformation,
    drivers: NotesForDrivers?,
    visible: Boolean = true,
    showLine: Boolean = true,
) {
    // The visible flag only changes the bottom padding here; the content is emitted either way.
    TaxiSection(
        title = personalInformation.title,
        showDivider = showLine,
        bottomPadding = if (visible) defaultBottomPadding else 0.dp,
    ) {
        sectionContent(
            information = personalInformation,
            drivers = drivers,
        )
    }
}

@Composable
private fun sectionContent(
    information: PersonalInformation,
    drivers: NotesForDrivers?,
) {
    // Customer has 28 dp bottom padding and notes have 28 dp top padding, so the payment block has
    // a 28 dp gap on each side when notes are present.
    CustomerSection(information.customer)
    PaymentMethodSection(information.paymentMethod)
    // With null notes the whole subsection is skipped, title and top padding included, so the
    // payment method becomes the last block.
    if (drivers != null) NotesForDriverSection(drivers)
}

@Composable
private fun CustomerSection(customer: Customer) {
    // Merging descendants with an empty semantics block lets accessibility services read the title
    // and all lines as one node.
    TaxiSubSection(
        title = customer.title,
        modifier =
            Modifier
                .padding(bottom = 28.dp)
                .semantics(mergeDescendants = true) {},
    ) {
        customerContent(customer)
    }
}

@Composable
private fun customerContent(customer: Customer) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        NesText(
            text = customer.fullName,
            style = NesTokens.typography.bodyDefault,
            color = NesTokens.colors.contentTextSubtle,
        )
        // The 4 dp vertical padding on the email alone separates it from the name above and the
        // phone below.
        NesText(
            text = customer.email,
            modifier = Modifier.padding(vertical = 4.dp),
            style = NesTokens.typography.bodyDefault,
            color = NesTokens.colors.contentTextSubtle,
        )
        NesText(
            text = customer.phoneNumber,
            style = NesTokens.typography.bodyDefault,
            color = NesTokens.colors.contentTextSubtle,
        )
    }
}

@Composable
private fun NotesForDriverSection(drivers: NotesForDrivers) {
    TaxiSubSection(
        title = drivers.title,
        modifier =
            Modifier
                .padding(top = 28.dp)
                .semantics(mergeDescendants = true) {},
    ) {
        notesForDriverContent(drivers)
    }
}

@Composable
private fun notesForDriverContent(drivers: NotesForDrivers) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        NesText(
            text = drivers.notes,
            style = NesTokens.typography.bodyDefault,
            color = NesTokens.colors.contentTextSubtle,
        )
    }
}

@Composable
private fun PaymentMethodSection(method: PaymentMethod) {
    // No padding here; the spacing around this block comes from the neighbouring subsections.
    TaxiSubSection(
        title = method.title,
        modifier = Modifier.semantics(mergeDescendants = true) {},
    ) {
        paymentMethodContent(method)
    }
}

@Composable
private fun paymentMethodContent(method: PaymentMethod) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The 4 dp bottom padding separates the payment text from the card number below it.
        NesText(
            text = method.text,
            modifier = Modifier.padding(bottom = 4.dp),
            style = NesTokens.typography.bodyDefault,
            color = NesTokens.colors.contentTextSubtle,
        )
        NesText(
            text = method.cardNumber,
            style = NesTokens.typography.bodyDefault,
            color = NesTokens.colors.contentTextSubtle,
        )
    }
}
