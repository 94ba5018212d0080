/*
 * Adapts MobileTicketsRepository.isToday into a Predicate; the date is captured once at
 * construction, so a predicate kept past midnight still tests against the earlier day.
 */
package app.tickets;

import hirondelle.date4j.DateTime;
import java.util.function.Predicate;

import nl.ns.android.database.MobileTicketsRepository;
import nl.ns.lib.usetickets.legacy.domain.model.Ticket;

/**
 * Keeps tickets that are for the given day.
 */
public final class TodayTicketPredicate implements Predicate<Ticket> {
    public final DateTime dateTime;

    public TodayTicketPredicate(DateTime dateTime) {
        this.dateTime = dateTime;
    }

    @Override
    public boolean test(Ticket ticket) {
        return MobileTicketsRepository.isToday(this.dateTime, ticket);
    }
}
