/*
 * Holds second-class and optional first-class prices for a date span, and getPricesByDate finds
 * the span in a list that covers a given travel date.
 */
package nl.ns.lib.buytickets.legacy.domain.model.ticketshop

import java.time.LocalDate

data class TicketPricesByDateRange(
        val fromDate: LocalDate,
        val tillDate: LocalDate,
        val firstClassPrices: List<TicketPricesPerNumberOfTravellers>? = null,
        val secondClassPrices: List<TicketPricesPerNumberOfTravellers>
)

fun List<TicketPricesByDateRange>.getPricesByDate(travelDate: LocalDate): TicketPricesByDateRange? {
    /**
     * Both bounds are inclusive, overlapping spans resolve to the first in list order, and an
     * empty list or no match gives null.
     */
    forEach { ticketPricesByRange ->
        if (travelDate >= ticketPricesByRange.fromDate &&
                travelDate <= ticketPricesByRange.tillDate) {
            return ticketPricesByRange
        }
    }
    return null
}
