package nl.ns.feature.planner.home.components.widget.card.stops;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

import nl.ns.lib.departures.domain.btm.BtmDepartureTime;

/**
 * Matches departure times that carry a stop, so renderSuccess can find a departure from which to
 * take the selected stop.
 */
public final class HasStopPredicate implements Predicate {
    public Predicate and(Predicate predicate) {
        return Predicate$_CC.$default$and(this, predicate);
    }

    public Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    public Predicate or(Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        return FavoriteStopsRenderer.hasStop((BtmDepartureTime) obj);
    }
}
