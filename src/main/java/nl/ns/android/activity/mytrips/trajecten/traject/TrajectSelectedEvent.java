/*
 * Carries one selected trip together with its TravelRequest, MivaTec advice and an int position as
 * a single immutable value. All four fields are set once in the constructor and only read back
 * through getters, so a receiver sees exactly what the sender passed in.
 */
package nl.ns.android.activity.mytrips.trajecten.traject;

import nl.ns.android.service.backendapis.reisinfo.domain.MivaTec;
import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest;
import nl.ns.android.service.backendapis.reisinfo.domain.Trip;

public final class TrajectSelectedEvent {
    private final Trip trip;
    private final TravelRequest travelRequest;
    private final MivaTec reisAdvies;
    private final int position;

    public TrajectSelectedEvent(Trip trip, TravelRequest travelRequest, MivaTec reisAdvies, int position) {
        this.trip = trip;
        this.travelRequest = travelRequest;
        this.reisAdvies = reisAdvies;
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public MivaTec getReisAdvies() {
        return reisAdvies;
    }

    public TravelRequest getTravelRequest(){
        return travelRequest;
    }

    public Trip getTrip() {
        return trip;
    }
}
