/*
 * Turns a fixed direction into a Predicate over departure times; each test passes the stored
 * direction and the element to BtmDepartureTimesAggregator.matchesDirection and returns its answer
 * unchanged.
 */
package app.departures;

import java.util.function.Predicate;

import nl.ns.lib.departures.domain.btm.BtmDepartureTime;
import nl.ns.lib.departures.domain.btm.BtmDepartureTimeDirection;
import nl.ns.lib.departures.domain.btm.BtmDepartureTimesAggregator;

public final class DirectionPredicate implements Predicate {
    public final BtmDepartureTimeDirection direction;

    public DirectionPredicate(BtmDepartureTimeDirection btmDepartureTimeDirection) {
        this.direction = btmDepartureTimeDirection;
    }

    /**
     * and, negate and or only forward to the interface defaults, so combined predicates still send
     * each element through test.
     */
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
        // An element that is not a BtmDepartureTime throws ClassCastException at this cast.
        return BtmDepartureTimesAggregator.matchesDirection(this.direction, (BtmDepartureTime) departureTime);
    }
}
