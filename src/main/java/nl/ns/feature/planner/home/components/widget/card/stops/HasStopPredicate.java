package nl.ns.feature.planner.home.components.widget.card.stops;


import java.util.function.Predicate;

import nl.ns.lib.departures.domain.btm.BtmDepartureTime;

/**
 * Stream filter used by renderSuccess that keeps departure times with a non-null stop. It casts
 * each element to BtmDepartureTime and delegates to FavoriteStopsRenderer.hasStop.
 */
public final class HasStopPredicate implements Predicate {
    public Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    public Predicate negate() {
        return Predicate.super.negate();
    }

    public Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }

    @Override
    public final boolean test(Object departureTime) {
        return FavoriteStopsRenderer.hasStop((BtmDepartureTime) departureTime);
    }
}
