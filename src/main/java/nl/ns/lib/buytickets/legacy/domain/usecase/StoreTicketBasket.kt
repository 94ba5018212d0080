/*
 * Hands a ticket basket to the repository, which stores it as the ongoing order.
 */
package nl.ns.lib.buytickets.legacy.domain.usecase

import nl.ns.lib.buytickets.legacy.domain.TicketBasketRepository
import nl.ns.lib.buytickets.legacy.domain.model.TicketBasket

class StoreTicketBasket(
  private val repo: TicketBasketRepository,
) {

  fun store(ticketBasket: TicketBasket) {
    repo.storeOngoingOrder(ticketBasket)
  }
}
