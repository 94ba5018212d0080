/*
 * Wraps the repository's ticket shop status in a Result: success when it returns, and a generic
 * UnknownError for any thrown Exception, discarding its details.
 */
package nl.ns.lib.ticket.domain.usecase

import nl.ns.framework.result.Result
import nl.ns.framework.result.UnknownError
import nl.ns.lib.ticket.domain.TicketRepository
import nl.ns.lib.ticket.domain.model.TicketShopStatus

class GetTicketShopStatus(
    private val ticketRepository: TicketRepository
) {
    suspend operator fun invoke(): Result<TicketShopStatus> {
        return try {
            val ticketShopStatus = ticketRepository.getTicketShopStatus()
            Result.Success(ticketShopStatus)
        } catch (exception: Exception) {
            Result.Error(UnknownError)
        }
    }
}
