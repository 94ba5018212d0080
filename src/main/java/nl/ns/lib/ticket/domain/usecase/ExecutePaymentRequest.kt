/*
 * Submits a ticket basket for purchase through the repository, turning anything thrown into a
 * failed Result instead of propagating it.
 */
package nl.ns.lib.ticket.domain.usecase

import nl.ns.lib.ticket.domain.TicketRepository
import nl.ns.lib.ticket.domain.model.PaymentSpecification
import nl.ns.lib.buytickets.legacy.domain.model.TicketBasket

class ExecutePaymentRequest(private val ticketRepository: TicketRepository) {

    suspend operator fun invoke(ticketBasket: TicketBasket): Result<PaymentSpecification> = runCatching {
        ticketRepository.buyTicket(ticketBasket)
    }
}
