/*
 * Declares an action that takes a ticket list and returns nothing.
 */
package nl.ns.lib.usetickets.legacy.domain.usecase

import nl.ns.lib.usetickets.legacy.domain.model.Ticket

interface UpdateTicketWidgetsAndCards {
    operator fun invoke(tickets: List<Ticket>)
}
