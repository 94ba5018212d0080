/*
 * Event carrying a Places result, set at construction and read through getPlaces.
 */
package nl.ns.android.activity.vertrektijden.v5.home;

import nl.ns.lib.places.model.details.Places;

public class PlacesEvent {

    private Places places;

    public PlacesEvent(Places places) {
        this.places = places;
    }

    public Places getPlaces() {
        return places;
    }
}
