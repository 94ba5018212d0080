/*
 * Closed set of ticket navigation targets: screens with no input are singleton objects, the others
 * carry their input as data-class fields, so a when over TicketDestination can be exhaustive.
 */
package nl.ns.component.navigation.destinations

import java.time.ZonedDateTime
import nl.ns.core.travelplanner.domain.model.Trip

sealed interface TicketDestination : Destination {
    data object Home : TicketDestination
    data object MyTickets : TicketDestination

    data class PurchaseTicket(val trip: Trip) : TicketDestination
    data class ShowTicketPrices(val trip: Trip) : TicketDestination
    data object TicketShop : TicketDestination
    data class BuyCoTravelDiscountEticket(val discountCode: DiscountCode) : TicketDestination
    /**
     * Only eTicketCode is required; fromUicCode, toUicCode and ticketDate may each be null.
     */
    data class BuyProposition(
        val eTicketCode: String,
        val fromUicCode: String?,
        val toUicCode: String?,
        val ticketDate: ZonedDateTime?
    ) : TicketDestination
    data object Subscriptions : TicketDestination
}
