/*
 * Declares suspending operations that build a starting TicketBasket, either from a Proposition
 * with a date, flow origin and optional discount code, or from a Trip with an optional supplement
 * Proposition; either may return null instead of a basket.
 */
package nl.ns.lib.buytickets.legacy.domain.usecase

import java.time.LocalDate
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.lib.buytickets.legacy.domain.model.Proposition
import nl.ns.lib.buytickets.legacy.domain.model.TicketBasket
import nl.ns.lib.buytickets.legacy.domain.model.TicketFlowOrigin

interface CreateInitialTicketBasket {

    suspend fun fromProposition(proposition: Proposition,
                                date: LocalDate,
                                ticketFlowOrigin: TicketFlowOrigin,
                                discountCode: String? = null
    ): TicketBasket?


    suspend fun fromTrip(trip: Trip,
                         supplement: Proposition? = null): TicketBasket?


}
