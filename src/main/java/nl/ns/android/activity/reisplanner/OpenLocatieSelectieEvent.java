/*
 * Event carrying the travel request for which location selection should open. The request is fixed
 * at construction, while the via flag can be changed afterwards.
 */
package nl.ns.android.activity.reisplanner;

import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest;

public class OpenLocatieSelectieEvent {

    private final TravelRequest reisvraag;
    /**
     * False until setVia is called, since a boolean field starts false.
     */
    private boolean via;

    public OpenLocatieSelectieEvent(TravelRequest reisvraag) {
        this.reisvraag = reisvraag;
    }

    public TravelRequest getReisvraag() {
        return reisvraag;
    }

    public boolean isVia() {
        return via;
    }

    public void setVia(boolean via) {
        this.via = via;
    }
}
