/*
 * Drives the email field of PersonalInfoViewModel with a fixed validation configuration and checks
 * the error message shown on screen after each step. Prefill mocks hand back whatever they
 * receive, so the screen's start values reach the state unchanged. Typing runs only the
 * faulty-character rule, and losing focus adds the format rules.
 */
package nl.ns.feature.buytickets.ui.personalinfo

import io.mockk.every
import io.mockk.mockk
import io.mockk.slot
import nl.ns.lib.buytickets.domain.model.CartId
import nl.ns.lib.buytickets.domain.model.EmailAddressSection
import nl.ns.lib.buytickets.domain.model.FaultyFormatRules
import nl.ns.lib.buytickets.domain.model.PassengersSection
import nl.ns.lib.buytickets.domain.model.PersonalInfoScreen
import nl.ns.lib.buytickets.domain.model.Validation
import nl.ns.lib.buytickets.domain.model.ValidationRule
import nl.ns.lib.buytickets.domain.usecase.PrefillEmailAddress
import nl.ns.lib.buytickets.domain.usecase.PrefillPassengers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class PersonalInfoViewModelTest {

    /**
     * A faulty-input match puts the offending text into %s. A format rule reports its message when
     * its pattern matches: "^[^@]*$" matches any text without "@".
     */
    private val validation = Validation(
        faultyInput = ValidationRule(regex = "[<>]", errorMessage = "Not allowed: %s"),
        faultyFormat = FaultyFormatRules(listOf(ValidationRule(regex = "^[^@]*$", errorMessage = "Enter a valid email address"))),
    )

    private fun viewModel(): PersonalInfoViewModel {
        val prefillEmailAddress = mockk<PrefillEmailAddress>()
        val startValue = slot<String>()
        // The mock returns its captured argument, so the prefilled email equals the value the view
        // model passes in.
        every { prefillEmailAddress.get(capture(startValue)) } answers { startValue.captured }
        val prefillPassengers = mockk<PrefillPassengers>()
        // firstArg() hands the passenger data back unchanged.
        every { prefillPassengers.get(any()) } answers { firstArg() }
        val screen = PersonalInfoScreen(
            cartId = CartId("cart"),
            inlineMessage = null,
            title = "Personal info",
            emailAddressSection = EmailAddressSection("Email", "", "", "Email", validation, null),
            passengersSection = PassengersSection("Travellers", null, emptyList(), mockk(relaxed = true)),
            confirmButton = mockk(relaxed = true),
        )
        // confirmPersonalInfo and processOpenOrder are strict mocks because no step of this test
        // may reach them.
        return PersonalInfoViewModel(
            buyingFlow = "kaartverkoop",
            personalInfoScreen = screen,
            confirmPersonalInfo = mockk(),
            navigator = mockk(relaxed = true),
            prefillEmailAddress = prefillEmailAddress,
            prefillPassengers = prefillPassengers,
            analyticsTracker = mockk(relaxed = true),
            processOpenOrder = mockk(),
        )
    }

    @Test
    fun `typing checks faulty characters, leaving the field checks the address format too`() {
        val viewModel = viewModel()

        // Trace: "<" matches "[<>]", so the message becomes "Not allowed: <".
        viewModel.onEmailAddressUpdated("a<b")
        assertEquals("Not allowed: <", viewModel.state.value.screen.emailAddressSection.errorMessage)

        // No "<" or ">" means no error, even though there is no "@", because the format is not
        // checked while typing.
        viewModel.onEmailAddressUpdated("name.example.nl")
        assertNull(viewModel.state.value.screen.emailAddressSection.errorMessage)

        // On blur, "name.example.nl" has no "@", matches "^[^@]*$", and yields the format message.
        viewModel.onEmailAddressFocusChanged(hasFocus = false)
        assertEquals("Enter a valid email address", viewModel.state.value.screen.emailAddressSection.errorMessage)
    }
}
