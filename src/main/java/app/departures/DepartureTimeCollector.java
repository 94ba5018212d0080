/*
 * Turns a caller's HashMap into a Consumer, so forEach over departure times passes each one, with
 * that map, to BtmDepartureTimesAggregator.groupByHeadsignAndRoute. The map is held by reference,
 * so the caller keeps working with the same instance.
 */
package app.departures;

import java.util.HashMap;
import java.util.function.Consumer;

import nl.ns.lib.departures.domain.btm.BtmDepartureTime;
import nl.ns.lib.departures.domain.btm.BtmDepartureTimesAggregator;

public final class DepartureTimeCollector implements Consumer {
    public final HashMap groups;

    public DepartureTimeCollector(HashMap hashMap) {
        this.groups = hashMap;
    }

    @Override
    public final void accept(Object departureTime) {
        BtmDepartureTimesAggregator.groupByHeadsignAndRoute(this.groups, (BtmDepartureTime) departureTime);
    }

    public Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}
