package app.departures;

import j$.time.ZonedDateTime;
import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

import nl.ns.lib.departures.domain.btm.BtmDepartureTime;
import nl.ns.lib.departures.domain.btm.BtmDepartureTimesAggregator;

/**
 * Keeps departure times after the given moment; test expects a BtmDepartureTime.
 */
public final class DepartureDatePredicate implements Predicate {
    public final ZonedDateTime dateTime;

    public DepartureDatePredicate(ZonedDateTime zonedDateTime) {
        this.dateTime = zonedDateTime;
    }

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
    public final boolean test(Object departureTime) {
        return BtmDepartureTimesAggregator.isDepartureAfter(this.dateTime, (BtmDepartureTime) departureTime);
    }
}
