/*
 * Carries an InfoImage and a PlaceDetails together as one immutable event object; both references
 * are stored as given, without null checks.
 */
package nl.ns.android.activity.stations;

import nl.ns.lib.places.model.details.InfoImage;
import nl.ns.lib.places.model.details.PlaceDetails;

public class PlaceItemSelectedEvent {
    private final InfoImage infoImage;
    private final PlaceDetails place;

    public PlaceItemSelectedEvent(InfoImage infoImage, PlaceDetails place) {
        this.infoImage = infoImage;
        this.place = place;
    }

    public InfoImage getInfoImage() {
        return infoImage;
    }

    public PlaceDetails getPlace() {
        return place;
    }
}
