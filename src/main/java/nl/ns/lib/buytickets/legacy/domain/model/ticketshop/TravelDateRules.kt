/*
 * Holds a validFrom to validTill date span together with a list of exception dates.
 */
package nl.ns.lib.buytickets.legacy.domain.model.ticketshop

import java.time.LocalDate

data class TravelDateRules(
        val validFrom: LocalDate,
        val validTill: LocalDate,
        val exceptionDates: List<LocalDate>
)
