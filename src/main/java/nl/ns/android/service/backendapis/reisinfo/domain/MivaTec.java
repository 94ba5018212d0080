/*
 * Holds one planner result: a list of trips plus optional backward and forward scroll context
 * strings. The trip list starts null until setTrips is called. Lookup methods walk that list in
 * stored order: by departure, by the optimal flag, or to a neighbour of a given trip.
 * getFirstTrip, getOptimalTrip and the departure search index or iterate the list directly, so
 * they need a non-null, non-empty list. removePastTrips swaps in a filtered list rather than
 * editing the one that was set.
 */
package nl.ns.android.service.backendapis.reisinfo.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import nl.ns.commonandroid.util.Optional;
import nl.ns.commonandroid.util.functional.FArrayList;

public class MivaTec implements Serializable {

    private static final long serialVersionUID = 5285362377000905923L;
    private List<Trip> trips;
    private String scrollRequestBackwardContext;
    private String scrollRequestForwardContext;

    /**
     * Returns the first non-cancelled trip, in list order, whose first-leg origin time comes after
     * the given trip's, meaning the seconds counted from the given departure to the candidate's
     * are positive.
     */
    public Optional<Trip> getFirstNonCancelledTripWithDepartureGreaterThan(Trip trip) {
        for (int i = 0; i < trips.size(); i++) {
            if (!trips.get(i).isCancelled() &&
                    trip.getFirstLeg().getOrigin().getDateTime().numSecondsFrom(trips.get(i).getFirstLeg().getOrigin().getDateTime()) > 0) {
                return Optional.of(trips.get(i));
            }
        }
        // The fallback ignores departure times, so it can return a trip that departs no later than
        // the given one, or the given trip itself.
        Trip tapi = getOptimalTrip();
        if (!tapi.isCancelled()) {
            return Optional.of(tapi);
        } else {
            return Optional.absent();
        }
    }

    /**
     * Needs a non-empty list; get(0) throws IndexOutOfBoundsException otherwise.
     */
    public Trip getFirstTrip() {
        return this.trips.get(0);
    }

    /**
     * contains and indexOf compare with equals and take the first match; the last trip has no next
     * trip, so it yields absent.
     */
    public Optional<Trip> getNextTrip(Trip trip) {
        if (trip != null && trips != null && trips.contains(trip)) {
            int current = trips.indexOf(trip);
            if (current < trips.size() - 1) {
                return Optional.of(trips.get(current + 1));
            }
        }
        return Optional.absent();
    }

    /**
     * Returns the first trip flagged optimal, else the first trip; an empty list throws on get(0).
     */
    public Trip getOptimalTrip() {
        Optional<Trip> trip = new FArrayList<>(trips).filter(Trip::isOptimal).first();
        return trip.isPresent() ? trip.get() : trips.get(0);
    }

    public Optional<Trip> getOptimalTripOrNothing() {
        return new FArrayList<>(trips).filter(Trip::isOptimal).first();
    }

    /**
     * Compares by identity, unlike getNextTrip; the first trip, or a trip not in the list, yields
     * absent.
     */
    public Optional<Trip> getPreviousTrip(Trip currentTrip) {
        int i = 0;
        for (Trip trip : trips) {
            if (trip == currentTrip && i - 1 >= 0) {
                return Optional.of(trips.get(i - 1));
            }
            i++;
        }
        return Optional.absent();
    }

    public Optional<String> getScrollRequestBackwardContext() {
        return Optional.fromNullable(scrollRequestBackwardContext);
    }

    public Optional<String> getScrollRequestForwardContext() {
        return Optional.fromNullable(scrollRequestForwardContext);
    }

    public List<Trip> getTrips() {
        return trips;
    }

    public boolean isEmpty() {
        return trips == null || trips.isEmpty();
    }

    /**
     * Keeps only trips whose departure is still in the future in the default time zone; a null
     * list stays null.
     */
    public void removePastTrips() {
        if (trips != null) {
            // This local list shadows the field, so the list passed to setTrips is left unchanged.
            List<Trip> trips = new ArrayList<>();
            for (Trip t : this.trips) {
                if (t.getDepartureDateTime().isInTheFuture(TimeZone.getDefault())) {
                    trips.add(t);
                }
            }
            this.trips = trips;
        }
    }

    public void setScrollRequestBackwardContext(String scrollRequestBackwardContext) {
        this.scrollRequestBackwardContext = scrollRequestBackwardContext;
    }

    public void setScrollRequestForwardContext(String scrollRequestForwardContext) {
        this.scrollRequestForwardContext = scrollRequestForwardContext;
    }

    public void setTrips(List<Trip> trips) {
        this.trips = trips;
    }
}
