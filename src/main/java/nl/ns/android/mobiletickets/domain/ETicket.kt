/*
 * Orders a mixed list of ETickets with a comparator. Working Ticket objects come before
 * FailedTicket objects. Tickets that both have a travel date are ordered by that date, in the
 * direction the chosen TicketOrderSortingMethod gives.
 */
package nl.ns.android.mobiletickets.domain

import java.io.Serializable
import java.util.Comparator

import nl.ns.android.domein.tickets.importeren.FailedTicket

interface ETicket : Serializable {
    class ETicketComparator(private val sortingMethod: TicketOrderSortingMethod) : Comparator<ETicket> {
        override fun compare(t1: ETicket?, t2: ETicket?): Int = when {
            t1 is FailedTicket && t2 is FailedTicket -> 0
            t1 is FailedTicket && t2 is Ticket -> 1
            t1 is Ticket && t2 is FailedTicket -> -1
            // A ticket without a travel date sorts after every ticket with one, in either order.
            t1 is Ticket && t2 is Ticket -> if (t1.travelDate.isPresent && t2.travelDate.isPresent) {
                when (sortingMethod) {
                    TicketOrderSortingMethod.Chronological -> t1.travelDate.get().dateTime.compareTo(t2.travelDate.get().dateTime)
                    // Swapping the operands reverses the order, so later dates come first.
                    TicketOrderSortingMethod.ReverseChronological -> t2.travelDate.get().dateTime.compareTo(t1.travelDate.get().dateTime)
                }
            } else {
                // If only t1 is dated, false.compareTo(true) gives -1, so t1 sorts first. If
                // neither is dated, the result is 0.
                t2.travelDate.isPresent.compareTo(t1.travelDate.isPresent)
            }
            else -> 0
        }
    }
}
