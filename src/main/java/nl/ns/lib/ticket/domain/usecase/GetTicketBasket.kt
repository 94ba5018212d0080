/*
 * Reads the ongoing order for a uuid from the basket repository, passing its nullable result
 * straight through.
 */
package nl.ns.lib.ticket.domain.usecase

import nl.ns.lib.ticket.domain.TicketBasketRepository
import nl.ns.lib.buytickets.legacy.domain.model.TicketBasket

class GetTicketBasket(
    private val repo: TicketBasketRepository
) {
    operator fun invoke(uuid: String): TicketBasket? = repo.getOngoingOrder(uuid)
}
