/*
 * Adapts MobileTicketsRepository.hasSecutixTicketId into a Predicate bound to one id at
 * construction, so ticket collections can be filtered with it; test only forwards the stored id
 * and the ticket.
 */
package app.tickets;

import java.util.function.Predicate;

import nl.ns.android.database.MobileTicketsRepository;
import nl.ns.lib.usetickets.legacy.domain.model.Ticket;

/**
 * Keeps the ticket with the given secutix id.
 */
public final class SecutixIdPredicate implements Predicate<Ticket> {
    public final String secutixTicketId;

    public SecutixIdPredicate(String secutixTicketId) {
        this.secutixTicketId = secutixTicketId;
    }

    @Override
    public boolean test(Ticket ticket) {
        return MobileTicketsRepository.hasSecutixTicketId(this.secutixTicketId, ticket);
    }
}
