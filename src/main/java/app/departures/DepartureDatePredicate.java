/*
 * Turns a fixed date-time into a Predicate over departure times, so a stream of departures can be
 * filtered by passing each element, with the stored date-time, to
 * BtmDepartureTimesAggregator.isDepartureAfter.
 */
package app.departures;

import java.time.ZonedDateTime;

import java.util.function.Predicate;

import nl.ns.lib.departures.domain.btm.BtmDepartureTime;
import nl.ns.lib.departures.domain.btm.BtmDepartureTimesAggregator;

public final class DepartureDatePredicate implements Predicate {
    public final ZonedDateTime dateTime;

    public DepartureDatePredicate(ZonedDateTime zonedDateTime) {
        this.dateTime = zonedDateTime;
    }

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
        // The raw Predicate receives Object; an element that is not a BtmDepartureTime throws
        // ClassCastException here.
        return BtmDepartureTimesAggregator.isDepartureAfter(this.dateTime, (BtmDepartureTime) departureTime);
    }
}
