/*
 * Contract for views that bind a ticket and render its validity state.
 */
package nl.ns.component.tickets.card.details

import nl.ns.lib.usetickets.legacy.domain.model.Ticket

interface TicketDetails {
    fun setTicket(ticket: Ticket, isValid: Boolean)
}
