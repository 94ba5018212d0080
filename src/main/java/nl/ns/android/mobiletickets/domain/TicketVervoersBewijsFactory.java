/*
 * Collapses tickets that share an order identifier into one Ticket each and gives that ticket a
 * VervoersBewijs copied from every member of its group, itself included. Sorting by product order
 * first decides which ticket of a group is kept as the holder: the one whose product comes
 * earliest.
 */
package nl.ns.android.mobiletickets.domain;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TicketVervoersBewijsFactory {

    private TicketVervoersBewijsFactory() {
        // prohibit constructing this class
    }

    public static List<Ticket> mergeCorrespondingTicketsWithVervoersBewijzen(List<Ticket> tickets) {
        // Sorts the caller's list in place, so it must be mutable; the sort is stable, so tickets
        // with equal product order keep their input order.
        Collections.sort(tickets, Comparator.comparingInt(ticket ->
                ticket.getTicketProduct().getOrder()));

        Map<TicketKey, Ticket> compactedTickets = new HashMap<>();

        for (Ticket ticket : tickets) {
            TicketKey key = new TicketKey(ticket);

            // Only the first ticket per key is stored; later tickets of the same order only
            // contribute an entry, so a group of one ticket ends with one entry.
            if (!compactedTickets.containsKey(key)) {
                compactedTickets.put(key, ticket);
            }

            compactedTickets.get(key).addVervoersBewijs(VervoersBewijs.from(ticket));
        }

        // HashMap values come back in no defined order, so the result need not follow the sort
        // above.
        return new ArrayList<>(compactedTickets.values());
    }

    /**
     * Key used to check if 2 Tickets are of the same ticket order.
     */
    private static class TicketKey {

        private final Ticket ticket;

        private TicketKey(Ticket ticket) {
            this.ticket = ticket;
        }

        @Override
        public boolean equals(Object that) {
            if (this == that) {
                return true;
            }

            if (that instanceof TicketKey) {
                TicketKey otherKey = (TicketKey) that;
                // Compares identifiers computed live from each ticket; two null identifiers are
                // equal, so every ticket without an order id lands in one group.
                return Objects.equals(ticket.getTicketOrderIdentifier(), otherKey.ticket.getTicketOrderIdentifier());
            }

            return false;
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(ticket.getTicketOrderIdentifier());
        }

    }

}
