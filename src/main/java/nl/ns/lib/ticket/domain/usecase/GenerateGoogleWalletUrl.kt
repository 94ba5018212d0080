/*
 * Asks the repository for a Google Wallet link for one traveller of an order, returning exceptions
 * as a failed Result.
 */
package nl.ns.lib.ticket.domain.usecase

import nl.ns.lib.ticket.domain.TicketRepository

class GenerateGoogleWalletUrl(private val repository: TicketRepository) {

    suspend operator fun invoke(orderId: String, travelerId: String): Result<String> {
        return try {
            Result.success(repository.generateGoogleWalletUrl(orderId, travelerId))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
