/*
 * Declares two suspending ways to start a ticket basket: from a proposition for a given travel
 * date, with an origin and optional discount code, or from a planned trip with an optional
 * supplementary proposition.
 */
package nl.ns.lib.ticket.domain.usecase

import java.time.LocalDate
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.lib.buytickets.legacy.domain.model.Proposition
import nl.ns.lib.buytickets.legacy.domain.model.TicketBasket
import nl.ns.lib.buytickets.legacy.domain.model.TicketFlowOrigin

interface CreateInitialTicketBasket {
    suspend fun fromProposition(
        proposition: Proposition,
        date: LocalDate,
        ticketFlowOrigin: TicketFlowOrigin = TicketFlowOrigin.TICKET_SHOP,
        discountCode: String? = null,
    ): TicketBasket

    suspend fun fromTrip(trip: Trip, supplement: Proposition? = null): TicketBasket
}
