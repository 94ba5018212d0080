/*
 * Holds its own copy of a ticket list and answers whether it is empty, what its first entry is and
 * whether every ticket has a vervoersbewijs.
 */
package nl.ns.android.mobiletickets.domain;

import java.util.ArrayList;
import java.util.List;

import nl.ns.commonandroid.util.Optional;
import nl.ns.commonandroid.util.functional.FArrayList;

public final class Tickets {

    private final List<Ticket> tickets = new ArrayList<>();

    /**
     * The elements are copied into a fresh list, so later changes to the input list don't show
     * here; a null input gives an empty Tickets.
     */
    public static Tickets from(final List<Ticket> ticketsList) {
        final Tickets tickets = new Tickets();
        if (ticketsList != null) {
            tickets.tickets.addAll(ticketsList);
        }

        return tickets;
    }

    /**
     * Return true if every ticket in this ticket list has a vervoersbewijs
     *
     * @return true if every ticket has a vervoersbewijs
     */
    public boolean allTicketsHaveVervoersBewijzen() {
        // Counts the tickets that pass the check and compares that with the total; an empty list
        // gives 0 == 0, so true.
        return new FArrayList<>(tickets)
                .filter(s -> s.hasVervoersBewijs())
                .size() == tickets.size();
    }

    public Optional<Ticket> getFirst() {
        if (tickets.isEmpty()) {
            return Optional.absent();
        } else {
            return Optional.of(tickets.get(0));
        }
    }

    public List<Ticket> getTickets() {
        return tickets;
    }

    public boolean notEmpty() {
        return !tickets.isEmpty();
    }
}
