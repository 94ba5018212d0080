/*
 * Pairs a place's details with one of its locations, plus a changeable active flag that starts
 * false.
 */
package nl.ns.android.activity.stations.domein;

import nl.ns.lib.places.data.model.details.Location;
import nl.ns.lib.places.data.model.details.PlaceDetails;

public class LocatieHolder {
    private final PlaceDetails place;
    private final Location location;
    private boolean isLocationActive;

    public LocatieHolder(PlaceDetails place, Location location) {
        this.place = place;
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }

    public PlaceDetails getPlace() {
        return place;
    }

    public boolean isLocationActive() {
        return isLocationActive;
    }

    /**
     * The constructor accepts nulls, so this is the only check that both the place and the
     * location are present.
     */
    public boolean isValid() {
        return place != null && location != null;
    }

    public void setLocationActive(boolean isActive) {
        isLocationActive = isActive;
    }
}
