/*
 * Contract for the ticket detail views that SingleTicketCard casts to and fills.
 */
package nl.ns.android.mobiletickets.viewtickets.singleticket

import nl.ns.android.mobiletickets.domain.Ticket

interface TicketDetails {

    fun setTicket(ticket: Ticket, isValid: Boolean)
}
