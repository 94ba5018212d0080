package nl.ns.android.activity.mytrips.opgeslagenreizen;

import hirondelle.date4j.DateTime;

import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest;
import nl.ns.android.service.backendapis.reisinfo.domain.Trip;

/**
 * Event dat een opgeslagen reis is geselecteerd.
 */
public final class OpgeslagenReisSelectedEvent {

    private final Trip trip;
    private final TravelRequest travelRequest;
    /**
     * Departure time taken from the saved trip list, which can differ from the time stored inside
     * the trip.
     */
    private final DateTime tripPlannedDepartureDateTime;

    /**
     * @param trip                           De trip
     * @param travelRequest                  De traveleRequest
     * @param tripPlannedDepartureDateTime   Vertrektijd uit de Mijn Reizenlijst
     */
    public OpgeslagenReisSelectedEvent(Trip trip, TravelRequest travelRequest, DateTime tripPlannedDepartureDateTime) {
        this.trip = trip;
        this.travelRequest = travelRequest;
        this.tripPlannedDepartureDateTime = tripPlannedDepartureDateTime;
    }

    public TravelRequest getTravelRequest() {
        return travelRequest;
    }

    public Trip getTrip() {
        return trip;
    }

    public DateTime getTripPlannedDepartureDateTime() {
        return tripPlannedDepartureDateTime;
    }
}
