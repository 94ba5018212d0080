/*
 * Loads the bank list through the ticket repository and returns it as a Result, so a thrown
 * exception becomes an error value.
 */
package nl.ns.lib.ticket.domain.usecase

import nl.ns.framework.result.Result
import nl.ns.framework.result.UnknownError
import nl.ns.lib.ticket.domain.TicketRepository
import nl.ns.lib.buytickets.legacy.domain.model.Bank

class GetBanks(private val ticketRepository: TicketRepository) {

    suspend operator fun invoke(): Result<List<Bank>> {
        return try {
            Result.Success(ticketRepository.getBanks())
        } catch (e: Exception) {
            // The cause is dropped; every failure maps to UnknownError.
            Result.Error(UnknownError)
        }
    }
}
