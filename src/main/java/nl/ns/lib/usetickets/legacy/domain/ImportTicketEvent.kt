/*
 * Only the last event carries data, the imported tickets; the three before it hold no state, so
 * each is a single shared object.
 */
package nl.ns.lib.usetickets.legacy.domain

import nl.ns.lib.usetickets.legacy.domain.model.Ticket

/**
 * Progress and outcome events of one ticket import, in the order they are emitted.
 */
sealed class ImportTicketEvent {
    data object WaitingForPayment : ImportTicketEvent()
    data object RetrievingTicket : ImportTicketEvent()
    data object DownloadingPDFs : ImportTicketEvent()
    data class ImportSucceeded(val tickets: List<Ticket>) : ImportTicketEvent()
}
