package nl.ns.lib.registerjourney.domain

import nl.ns.lib.domain_common.Result
import nl.ns.lib.registerjourney.domain.model.RegistrationId
import nl.ns.lib.registerjourney.domain.model.Ticket

/**
 * Use case to register journey with a given [Ticket].
 */
interface RegisterJourney {
    /**
     * @param ticket The ticket used to register this journey.
     * @param shouldSendConfirmationMail true if you want to send a confirmation email about this register
     * @return the unique id for this registration
     */
    suspend operator fun invoke(ticket: Ticket, shouldSendConfirmationMail: Boolean): Result<RegistrationId>
}
