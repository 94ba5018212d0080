/*
 * Fetches the proposition for one eticket code through the repository, wrapped in a Result so
 * failures arrive as values.
 */
package nl.ns.lib.ticket.domain.usecase

import nl.ns.framework.result.Result
import nl.ns.framework.result.ServerErrorEntity
import nl.ns.lib.ticket.domain.TicketRepository
import nl.ns.lib.buytickets.legacy.domain.model.Proposition

class GetProposition(private val ticketRepository: TicketRepository) {

    suspend operator fun invoke(eticketCode: String): Result<Proposition> {
        return try {
            Result.Success(ticketRepository.getProposition(eticketCode = eticketCode))
        } catch (e: Exception) {
            // This use case keeps the caught exception inside ServerErrorEntity.Unknown instead of
            // dropping it.
            Result.Error(ServerErrorEntity.Unknown(e))
        }
    }
}
