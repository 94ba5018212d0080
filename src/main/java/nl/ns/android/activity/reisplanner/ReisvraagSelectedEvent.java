/*
 * Event carrying the selected travel request, fixed at construction and only read through its
 * getter.
 */
package nl.ns.android.activity.reisplanner;

import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest;

public class ReisvraagSelectedEvent {

    private final TravelRequest reisvraag;

    public ReisvraagSelectedEvent(TravelRequest reisvraag) {
        this.reisvraag = reisvraag;
    }

    public TravelRequest getReisvraag() {
        return reisvraag;
    }
}
