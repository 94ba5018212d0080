/*
 * Merges the tickets of one order into a single ticket that carries one VervoersBewijs per ticket,
 * grouping them by order identifier.
 */
package nl.ns.lib.usetickets.legacy.domain.model;

import java.util.Comparator;
import java.util.Objects;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TicketVervoersBewijsFactory {

    public static List<Ticket> mergeCorrespondingTicketsWithVervoersBewijzen(final List<Ticket> tickets) {
        // Sorts the caller's list in place by product order, so the lowest-order ticket of each
        // group becomes its representative; the returned list follows HashMap order, not this
        // sort.
        Collections.sort(tickets, Comparator.comparingInt(ticket -> ticket.getTicketProduct().getOrder()));
        final Map<TicketOrderKey, Ticket> mappedTicketsWithVervoersBewijzen = new HashMap<>();
        for (final Ticket aTicket : tickets) {
            final TicketOrderKey ticketOrderKey = new TicketOrderKey(aTicket);
            if (!mappedTicketsWithVervoersBewijzen.containsKey(ticketOrderKey)) {
                mappedTicketsWithVervoersBewijzen.put(ticketOrderKey, aTicket);
            }
            // Every ticket, the representative included, adds its own proof, so three tickets
            // sharing "A1_7" yield one ticket with three proofs.
            mappedTicketsWithVervoersBewijzen.get(ticketOrderKey).addVervoersBewijs(VervoersBewijs.from(aTicket));
        }
        return new ArrayList<>(mappedTicketsWithVervoersBewijzen.values());
    }

    /**
     * Equality and hash call getTicketOrderIdentifier on each use; all tickets with a null
     * identifier fall into one group.
     */
    private static class TicketOrderKey {
        private final Ticket ticket;

        @Override
        public boolean equals(final Object o) {
            if (this == o) return true;
            if (o instanceof TicketOrderKey) {
                final TicketOrderKey that = (TicketOrderKey) o;
                return Objects.equals(this.ticket.getTicketOrderIdentifier(), that.ticket.getTicketOrderIdentifier());
            }
            return false;
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(ticket.getTicketOrderIdentifier());
        }

        private TicketOrderKey(Ticket ticket) {
            this.ticket = ticket;
        }
    }
}
