/*
 * Carries a Trip together with its TravelRequest as one immutable value. Both fields are final,
 * set once in the constructor and exposed only through getters.
 */
package nl.ns.android.activity.mytrips.savedtrips;

import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest;
import nl.ns.core.travelplanner.domain.model.Trip;

public final class OpgeslagenReisSelectedEvent {
    private final Trip trip;
    private final TravelRequest travelRequest;

    public OpgeslagenReisSelectedEvent(Trip trip, TravelRequest travelRequest) {
        this.trip = trip;
        this.travelRequest = travelRequest;
    }

    public TravelRequest getTravelRequest() {
        return travelRequest;
    }

    public Trip getTrip() {
        return trip;
    }
}
