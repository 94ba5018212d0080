/*
 * Loads the ticket catalogue through the repository as a Result, so any thrown Exception becomes
 * an error value.
 */
package nl.ns.lib.ticket.domain.usecase

import nl.ns.framework.result.Result
import nl.ns.framework.result.UnknownError
import nl.ns.lib.ticket.domain.TicketRepository
import nl.ns.lib.buytickets.legacy.domain.model.Catalogue

class GetCatalogue(private val ticketRepository: TicketRepository) {

    suspend operator fun invoke(): Result<Catalogue> {
        return try {
            Result.Success(ticketRepository.getCatalogue())
        } catch (e: Exception) {
            // The exception itself is discarded; callers only see UnknownError.
            Result.Error(UnknownError)
        }
    }
}
