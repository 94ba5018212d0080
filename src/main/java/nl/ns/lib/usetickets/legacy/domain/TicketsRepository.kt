/*
 * Contract for the stored ticket list: lookups by id, order or time, writes of one or many
 * tickets, and views as lists, a Single or an Observable.
 */
package nl.ns.lib.usetickets.legacy.domain

import hirondelle.date4j.DateTime
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Optional
import nl.ns.lib.usetickets.legacy.domain.model.CurrentAndPastTickets
import nl.ns.lib.usetickets.legacy.domain.model.Ticket

/**
 * The mobile tickets stored on the device.
 */
interface TicketsRepository {
    fun countCurrentTickets(dateTime: DateTime): Int

    fun deleteAll()

    fun deleteTicket(ticket: Ticket)

    fun findTicket(secutixTicketId: String): Optional<Ticket>

    fun getCurrentAndPastTickets(): Single<CurrentAndPastTickets>

    /**
     * Emits tickets one by one, the shape CurrentAndPastTickets.create takes to split them into
     * current and past.
     */
    fun getMergedTickets(): Observable<Ticket>

    fun insertTicket(ticket: Ticket)

    fun persistTicket(ticket: Ticket)

    fun persistTickets(list: List<Ticket>)

    fun removeTicketById(ticketId: Long)

    fun retrieveByOrderId(orderId: String): List<Ticket>

    fun retrieveTickets(): List<Ticket>

    fun update(ticket: Ticket)

    fun retrieveTickets(dateTime: DateTime): List<Ticket>
}
