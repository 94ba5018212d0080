/*
 * Models a ticket import as a closed set of events: three data-free progress stages, a sale
 * carrying its basket, a success carrying tickets, and a failure flag.
 */
package nl.ns.android.domein.tickets.importeren

import nl.ns.android.mobiletickets.domain.Ticket
import nl.ns.lib.ticket.domain.model.TicketBasket

sealed class ImportTicketEvent {
    object WaitingForPayment : ImportTicketEvent()
    object RetrievingTicket : ImportTicketEvent()
    object DownloadingPDFs : ImportTicketEvent()
    data class TicketSaleSucceeded(val ticketBasket: TicketBasket) : ImportTicketEvent()
    data class ImportSucceeded(val tickets: List<Ticket>) : ImportTicketEvent()
    data class ImportFailed(val causedByOpenPayment: Boolean = false) : ImportTicketEvent()
}
