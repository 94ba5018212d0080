/*
 * Defines the legacy buy-tickets navigation targets: a general purchase flow whose e-ticket, route
 * and date fields may each be null, and a co-travel discount e-ticket purchase carrying one
 * discount code.
 */
package nl.ns.component.navigation.destinations

import java.io.Serializable
import java.time.ZonedDateTime
import nl.ns.lib.buytickets.legacy.domain.model.TicketFlowOrigin

sealed interface BuyTicketsDestinationLegacy : Destination {

    /**
     * Go to buy tickets.
     */
    data class BuyProposition(
        val ticketFlowOrigin: TicketFlowOrigin,
        val eTicketCode: String?,
        val fromUicCode: String?,
        val toUicCode: String?,
        val ticketDate: ZonedDateTime?
    ) : BuyTicketsDestinationLegacy

    data class BuyCoTravelDiscountEticket(val discountCode: DiscountCode) : BuyTicketsDestinationLegacy

    /**
     * Holds the code together with its remaining activation count.
     */
    data class DiscountCode(val code: String, val description: String, val codeActivationsLeft: Int) : Serializable
}
