/*
 * Takes a basket and any number of modifications, even none, and suspends until it returns a
 * basket.
 */
package nl.ns.lib.buytickets.legacy.domain.usecase

import androidx.annotation.CheckResult
import nl.ns.lib.buytickets.legacy.domain.model.TicketBasket

interface UpdateTicketBasket {
    /**
     * Lint warns when a caller ignores the returned basket.
     */
    @CheckResult
    suspend operator fun invoke(
        ticketBasket: TicketBasket,
        vararg modifications: TicketBasketModification
    ): TicketBasket
}
