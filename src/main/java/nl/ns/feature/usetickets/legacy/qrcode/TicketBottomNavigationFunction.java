/*
 * Wraps a TicketBottomNavigation as a raw java.util.function.Function; apply casts each input to
 * VervoersBewijs and passes it, with the wrapped instance, to the static ticketIndicatorFor.
 */
package nl.ns.feature.usetickets.legacy.qrcode;

import java.util.function.Function;

import nl.ns.lib.usetickets.legacy.domain.model.VervoersBewijs;

public final class TicketBottomNavigationFunction implements Function {
    public final TicketBottomNavigation ticketBottomNavigation;

    public TicketBottomNavigationFunction(TicketBottomNavigation ticketBottomNavigation) {
        this.ticketBottomNavigation = ticketBottomNavigation;
    }

    @Override public final Object apply(Object obj) {
        // An input that is not a VervoersBewijs fails here with ClassCastException.
        return TicketBottomNavigation.ticketIndicatorFor(this.ticketBottomNavigation, (VervoersBewijs) obj);
    }
}
