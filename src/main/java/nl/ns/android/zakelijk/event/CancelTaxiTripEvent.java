/*
 * Immutable event object carrying the taxi trip to cancel, set once in the constructor.
 */
package nl.ns.android.zakelijk.event;

import nl.ns.lib.authentication.data.network.response.auth.TaxiTrip;

public final class CancelTaxiTripEvent {

    private final TaxiTrip trip;


    public CancelTaxiTripEvent(TaxiTrip trip) {
        this.trip = trip;
    }

    public TaxiTrip getTrip() {
        return trip;
    }

}
