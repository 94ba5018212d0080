/*
 * Carries a selected Trip together with the request and the result list it came from, so a
 * receiver can show that trip and know its place among the others.
 */
package nl.ns.android.activity.reisplanner.reismogelijkheden;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest;
import nl.ns.android.service.backendapis.reisinfo.domain.Trip;

public class TripSelectedEvent implements Serializable {
    private static final long serialVersionUID = -7588162708208469744L;
    private final Trip trip;
    private boolean refresh;
    private TravelRequest travelRequest;
    private List<Trip> trips = Collections.emptyList();
    private int position;

    /**
     * Leaves travelRequest null, trips empty and position 0.
     */
    public TripSelectedEvent(Trip mTrip) {
        trip = mTrip;
    }

    /**
     * A null trips list becomes an empty list. Position is the trip's index in the list, or 0 when
     * the trip is absent: a trip at index 2 gives 2, and a trip not in the list gives 0.
     */
    public TripSelectedEvent(Trip mTrip, TravelRequest pTravelRequest, List<Trip> pTrips) {
        this(mTrip);
        this.travelRequest = pTravelRequest;
        if (pTrips == null) {
            this.trips = Collections.emptyList();
        } else {
            this.trips = pTrips;
        }
        position = trips.indexOf(mTrip);
        if (position < 0) {
            position = 0;
        }
    }

    public int getPosition() {
        return position;
    }

    public TravelRequest getTravelRequest() {
        return travelRequest;
    }

    public Trip getTrip() {
        return trip;
    }

    public List<Trip> getTrips() {
        return trips;
    }

    public boolean isRefresh() {
        return refresh;
    }

    /**
     * Overrides the position derived in the constructor.
     */
    public void setPosition(int mPosition) {
        this.position = mPosition;
    }

    public void setRefresh(boolean pRefresh) {
        this.refresh = pRefresh;
    }
}
