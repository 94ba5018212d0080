/*
 * Registers a journey by reading the trip the repository holds and passing it with the ticket and
 * mail flag to the repository's registration call, returning the id wrapped in Result.Success.
 */
package nl.ns.lib.registerjourney.domain

import nl.ns.lib.domain_common.Result
import nl.ns.lib.domain_common.UnknownError
import nl.ns.lib.registerjourney.domain.model.RegistrationId
import nl.ns.lib.registerjourney.domain.model.Ticket

internal class RegisterJourneyImpl(
    registerJourneyRepository: RegisterJourneyRepository
) : RegisterJourney {

    private val repository = registerJourneyRepository

    override suspend operator fun invoke(ticket: Ticket, shouldSendConfirmationMail: Boolean): Result<RegistrationId> {
        return try {
            // The trip comes from the repository rather than the caller, so registration uses
            // whatever trip is currently stored.
            val trip = repository.getTrip()
            val id = repository.registerJourney(trip, ticket, shouldSendConfirmationMail)
            Result.Success(id)
        } catch (e: Exception) {
            // A failure in either repository call becomes the same UnknownError, so the original
            // exception is not passed on.
            Result.Error(UnknownError)
        }
    }
}
