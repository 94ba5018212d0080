/*
 * Fetches the proposition for an e-ticket code and wraps it in a Result, so callers get Success or
 * Error rather than an exception.
 */
package nl.ns.lib.buytickets.legacy.domain.usecase

import nl.ns.framework.result.Result
import nl.ns.framework.result.ServerErrorEntity
import nl.ns.lib.buytickets.legacy.domain.TicketRepository
import nl.ns.lib.buytickets.legacy.domain.model.Proposition

/**
 * Retrieves the proposition from the ticket repository based on the eticket.
 */
class GetProposition(private val ticketRepository: TicketRepository) {

    suspend operator fun invoke(eticketCode: String): Result<Proposition> {
        return try {
            Result.Success(
                ticketRepository.getProposition(eticketCode)
            )
        } catch (exception: Exception) {
            // Any exception from the repository becomes an Unknown server error that carries that
            // exception.
            Result.Error(ServerErrorEntity.Unknown(exception))
        }
    }
}
