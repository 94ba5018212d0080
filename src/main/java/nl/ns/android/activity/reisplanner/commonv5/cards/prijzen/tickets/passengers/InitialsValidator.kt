/*
 * Checks a passenger's initials for a TextInputLayout by handing its text to a
 * ValidatePassengerInitials use case. The layout and error message go to the
 * TextInputLayoutValidator base class. Only the check itself lives here.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.passengers

import com.google.android.material.textfield.TextInputLayout
import nl.ns.android.util.view.validation.TextInputLayoutValidator
import nl.ns.lib.ticket.domain.usecase.ValidatePassengerInitials
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class InitialsValidator(
    textInputLayout: TextInputLayout,
    errorMessage: String
) : TextInputLayoutValidator(textInputLayout, errorMessage), KoinComponent {
    /**
     * Koin's inject() resolves this lazily on first access, so a definition must be registered
     * before the first doValidation call.
     */
    private val validatePassengerInitials : ValidatePassengerInitials by inject()

    /**
     * The possibly null text goes to the use case's invoke operator unchanged, and its result is
     * returned as is.
     */
    override fun doValidation(text: String?) = validatePassengerInitials(text)
}
