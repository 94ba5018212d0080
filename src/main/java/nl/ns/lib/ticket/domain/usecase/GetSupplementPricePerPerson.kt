/*
 * Looks up a per-person supplement price: from the proposition's prices for the travel date, it
 * takes the second-class single-ticket price listed for exactly one traveller.
 */
package nl.ns.lib.ticket.domain.usecase

import java.time.LocalDate
import java.math.BigDecimal
import nl.ns.lib.buytickets.legacy.domain.model.Proposition
import nl.ns.lib.buytickets.legacy.domain.model.ticketshop.getPricesByDate

class GetSupplementPricePerPerson {

    operator fun invoke(proposition: Proposition, travelDate: LocalDate, isReturnTicket: Boolean = false): BigDecimal {
        val prices = proposition.prices.getPricesByDate(travelDate)
        val singleTicketSecondClassPrice = prices?.secondClassPrices?.firstOrNull { it.numberOfTravellers == 1 }?.singleTicket
        val singleTicketSecondClassPriceOrZero = singleTicketSecondClassPrice ?: BigDecimal.ZERO
        // A missing date, class or one-traveller entry yields zero; a single of 3.50 becomes 7.00
        // when isReturnTicket is true.
        return if (isReturnTicket) singleTicketSecondClassPriceOrZero * 2.toBigDecimal() else singleTicketSecondClassPriceOrZero
    }
}
