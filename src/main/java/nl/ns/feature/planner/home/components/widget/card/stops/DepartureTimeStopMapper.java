/*
 * Maps a departure time to its stop, typed as a plain java.util.function.Function.
 */
package nl.ns.feature.planner.home.components.widget.card.stops;

import java.util.function.Function;

import nl.ns.lib.departures.domain.btm.BtmDepartureTime;

/**
 * Takes the stop of a departure time, so renderSuccess can hand it to the card as the selected
 * stop.
 */
public final class DepartureTimeStopMapper implements Function {

    @Override
    public final Object apply(Object departureTime) {
        // The input must be a BtmDepartureTime, otherwise the cast throws ClassCastException; a
        // null input passes the cast and then fails on getStop.
        return ((BtmDepartureTime) departureTime).getStop();
    }
}
