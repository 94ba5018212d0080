package nl.ns.feature.welnetia.bottomsheet.content.station.facility.locations;

import nl.ns.lib.places.model.details.Location;
import nl.ns.lib.places.model.details.PlaceDetails;

/**
 * Callback for when a location is selected.
 */
public interface OnLocationSelectedListener {
    /**
     * Receives the place and the chosen location within it together.
     */
    void onLocationSelected(PlaceDetails placeDetails, Location location);
}
