/*
 * Looks up an ongoing order's basket in the repository by its UUID, and returns null when the
 * repository has none.
 */
package nl.ns.lib.buytickets.legacy.domain.usecase

import nl.ns.lib.buytickets.legacy.domain.TicketBasketRepository
import nl.ns.lib.buytickets.legacy.domain.model.TicketBasket

class GetTicketBasket(private val repo: TicketBasketRepository) {

    operator fun invoke(uuid: String): TicketBasket? = repo.getOngoingOrder(uuid)
}
