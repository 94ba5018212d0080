/*
 * Models one train journey as an ordered list of stops plus notes and a crowd-reporting flag. Most
 * queries first drop stops with status PASSING through getStopsExcludingPassing and search that
 * fresh list, finding the active stop by comparing stop times with a caller-supplied current time
 * and detecting a split or combine from stop statuses. getStops and getNotes hand out the live
 * lists, so changes made through them affect every later query.
 */
package nl.ns.android.service.backendapis.reisinfo.domain.journey;

import hirondelle.date4j.DateTime;

import java.util.Optional;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import nl.ns.android.commonandroid.util.functional.FArrayList;

public class Journey implements Serializable {

    private static final long serialVersionUID = 1025084475150839116L;

    private List<JourneyStop> stops = new ArrayList<>(20);
    private final List<Note> notes = new ArrayList<>(2);
    private boolean allowCrowdReporting;

    /**
     * Counts the leading stops that lack a departure time or are already passed, stopping at the
     * first stop that has a departure time and is not passed; e.g. with three stops where only the
     * first is passed and the second has a departure time, the result is 1.
     */
    private int getIndexOfActiveStop(DateTime currentTime) {
        List<JourneyStop> stops = getStopsExcludingPassing();

        // Get first stop with a departure time that has not been reached yet
        int index = 0;
        for (JourneyStop stop : stops) {
            if (!stop.getDeparture().isPresent()
                    || !stop.getDeparture().get().getDateTime().isPresent()
                    || stop.isPassed(currentTime)) {
                index++;
            } else {
                break;
            }
        }
        // Clamps to the last stop, so when every stop is passed the final one stays active; for an
        // empty list this yields -1.
        int lastStopIndex = stops.size() - 1;
        return Math.min(index, lastStopIndex);
    }

    public Optional<JourneyStop> findStop(String uicCode) {
        // Searches all stops, passing ones included; stops without a Location never match and the
        // UIC comparison ignores case.
        return new FArrayList<>(stops).find(stop -> {
            if (stop.getStop() == null) {
                return false;
            }
            return stop.getStop().getUicCode().equalsIgnoreCase(uicCode);
        });
    }

    public Optional<JourneyStop> getActiveStop(DateTime currentTime) {
        int activeStopIndex = getIndexOfActiveStop(currentTime);
        // A negative index occurs only when the non-passing list is empty.
        if (activeStopIndex >= 0) {
            return Optional.of(getStopsExcludingPassing().get(activeStopIndex));
        } else {
            return Optional.empty();
        }
    }

    /**
     * Collects from the stop of kind DEPARTURE up to and including the stop of kind ARRIVAL. The
     * departure stop and the arrival stop are each added once.
     */
    public List<JourneyStop> getDepartureArrivalStops() {
        List<JourneyStop> stops = new ArrayList<>(20);
        boolean found = false;
        for (int i = 0; i < this.stops.size(); i++) {
            if (this.stops.get(i).getKind() == JourneyStopKind.DEPARTURE) {
                stops.add(this.stops.get(i));
                found = true;
            } else if (found) {
                stops.add(this.stops.get(i));
            }
            // The loop ends at the first ARRIVAL; if no DEPARTURE came before it, that arrival
            // stop is returned alone, and if no ARRIVAL follows a DEPARTURE, every later stop is
            // kept.
            if (this.stops.get(i).getKind() == JourneyStopKind.ARRIVAL) {
                if (!found) {
                    stops.add(this.stops.get(i));
                }
                break;
            }
        }
        return stops;
    }

    public Optional<JourneyStop> getDestinationStop() {
        return new FArrayList<>(stops).find(stop -> stop.getStatus() == JourneyStopStatus.DESTINATION);
    }

    public JourneyStopStatus getStopStatus() {
        FArrayList<JourneyStop> stops = new FArrayList<>(getStopsExcludingPassing());

        // SPLIT takes precedence over COMBINE, and null means neither occurs among the non-passing
        // stops.
        Optional<JourneyStop> firstSplit = stops.find(stop -> stop.getStatus() == JourneyStopStatus.SPLIT);
        if (firstSplit.isPresent()) {
            return JourneyStopStatus.SPLIT;
        }

        Optional<JourneyStop> firstCombine = stops.find(stop -> stop.getStatus() == JourneyStopStatus.COMBINE);
        if (firstCombine.isPresent()) {
            return JourneyStopStatus.COMBINE;
        }

        return null;
    }

    public List<JourneyStop> getStopsExcludingPassing() {
        return new FArrayList<>(stops).filter(stop -> stop.getStatus() != JourneyStopStatus.PASSING);
    }

    public String getStopsUicCode() {
        FArrayList<JourneyStop> stops = new FArrayList<>(getStopsExcludingPassing());

        // Find the first split
        Optional<JourneyStop> firstSplit = stops.find(stop -> stop.getStatus() == JourneyStopStatus.SPLIT);
        // Requires the split stop to have at least one arrival with a destination; that
        // destination's UIC code is returned.
        if (firstSplit.isPresent()) {
            return firstSplit.get().getArrivals().get(0).getDestination().getUicCode();
        }

        // Find the first combine
        Optional<JourneyStop> firstCombine = stops.find(stop -> stop.getStatus() == JourneyStopStatus.COMBINE);
        // For a combine the origin of the first arrival is used instead.
        if (firstCombine.isPresent()) {
            return firstCombine.get().getArrivals().get(0).getOrigin().getUicCode();
        }

        return "";
    }

    public boolean hasDelays() {
        // True when any stop, passing ones included, has a delay value present.
        return !new FArrayList<>(stops).filter(JourneyStop::isDelayed).isEmpty();
    }

    public List<Note> getNotes() {
        return notes;
    }

    public List<JourneyStop> getStops() {
        return stops;
    }

    public boolean isAllowCrowdReporting() {
        return allowCrowdReporting;
    }

    public void setStops(List<JourneyStop> stops) {
        this.stops = stops;
    }
}
