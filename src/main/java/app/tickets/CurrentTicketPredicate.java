/*
 * Adapts MobileTicketsRepository.isCurrent into a Predicate, so tickets can be filtered with a
 * stream or removeIf against one date fixed at construction; each test just forwards both values.
 */
package app.tickets;

import hirondelle.date4j.DateTime;
import java.util.function.Predicate;

import nl.ns.android.database.MobileTicketsRepository;
import nl.ns.lib.usetickets.legacy.domain.model.Ticket;

/**
 * Keeps tickets whose travel date is today or later.
 */
public final class CurrentTicketPredicate implements Predicate<Ticket> {
    public final DateTime dateTime;

    public CurrentTicketPredicate(DateTime dateTime) {
        this.dateTime = dateTime;
    }

    @Override
    public boolean test(Ticket ticket) {
        return MobileTicketsRepository.isCurrent(this.dateTime, ticket);
    }
}
