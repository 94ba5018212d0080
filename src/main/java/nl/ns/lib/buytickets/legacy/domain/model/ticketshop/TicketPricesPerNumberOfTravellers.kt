/*
 * Pairs a traveller count, defaulting to one, with an optional single-ticket price.
 */
package nl.ns.lib.buytickets.legacy.domain.model.ticketshop

import java.math.BigDecimal

data class TicketPricesPerNumberOfTravellers(
        val numberOfTravellers: Int = 1,
        val singleTicket: BigDecimal? = null
)
