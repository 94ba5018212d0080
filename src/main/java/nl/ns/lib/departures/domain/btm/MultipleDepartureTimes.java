/*
 * Holds several per-stop departure groups as a list. Flattening the groups into one departure list
 * writes each group's stop into its departures. That write affects what getFirstAvailableStop
 * later reads from those departures.
 */
package nl.ns.lib.departures.domain.btm;

import java.util.Optional;

import java.util.ArrayList;
import java.util.List;

public final class MultipleDepartureTimes extends ArrayList<DepartureTimes> {

    public static boolean hasStop(final DepartureTimes departureTimes) {
        return isStopPresent(departureTimes);
    }

    /**
     * Mutates the shared DepartureTime objects: each one's stop is overwritten with the group's
     * stop, even when that is null.
     */
    private List<DepartureTime> assignStopAndGetTimes(final DepartureTimes departureTimes) {
        final BtmStop stop = departureTimes.getStop();
        for (final DepartureTime departureTime : departureTimes.getDepartureTimes()) {
            departureTime.setStop(stop);
        }
        return departureTimes.getDepartureTimes();
    }

    private static boolean isStopPresent(final DepartureTimes departureTimes) {
        return departureTimes.getStop() != null;
    }

    /**
     * Adds one entry per group, so groups without a stop contribute null entries.
     */
    public List<BtmStop> getAllStops() {
        final List<BtmStop> stops = new ArrayList<>();
        for (final DepartureTimes group : this) {
            stops.add(group.getStop());
        }
        return stops;
    }

    public List<DepartureTime> getDepartureTimes() {
        final List<DepartureTime> departureTimes = new ArrayList<>(20);
        for (final DepartureTimes group : this) {
            departureTimes.addAll(assignStopAndGetTimes(group));
        }
        return departureTimes;
    }

    /**
     * Picks a group whose stop is non-null, but returns the stop stored on that group's first
     * departure. That is empty when the group has no departures, and null-mapped to empty when the
     * departure's own stop is unset, for example before getDepartureTimes has copied stops into
     * it.
     */
    public Optional<BtmStop> getFirstAvailableStop() {
        return this.stream()
                .filter(MultipleDepartureTimes::hasStop)
                .findAny()
                .flatMap(departureTimes -> departureTimes.getDepartureTimes().stream()
                        .findFirst()
                        .map(DepartureTime::getStop));
    }

    /**
     * Reports emptiness by departures rather than groups: two groups with no departures give true
     * although size() is 2.
     */
    @Override
    public boolean isEmpty() {
        boolean empty = true;
        for (int i = 0; i < size(); i++) {
            empty = empty && this.get(i).getDepartureTimes().isEmpty();
        }
        return empty;
    }
}
