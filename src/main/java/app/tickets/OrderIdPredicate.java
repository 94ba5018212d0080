/*
 * Adapts MobileTicketsRepository.hasOrderId into a Predicate fixed to one order id, for use in
 * stream filters; test forwards the id and the ticket unchanged.
 */
package app.tickets;

import java.util.function.Predicate;

import nl.ns.android.database.MobileTicketsRepository;
import nl.ns.lib.usetickets.legacy.domain.model.Ticket;

/**
 * Keeps tickets of the given order.
 */
public final class OrderIdPredicate implements Predicate<Ticket> {
    public final String orderId;

    public OrderIdPredicate(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public boolean test(Ticket ticket) {
        return MobileTicketsRepository.hasOrderId(this.orderId, ticket);
    }
}
