/*
 * Callback receiving a chosen place together with the one of its locations that was selected.
 */
package nl.ns.android.activity.vertrektijden.v5.home;

import nl.ns.lib.places.model.details.Location;
import nl.ns.lib.places.model.details.PlaceDetails;

public interface OnLocationSelectedListener {
    void onLocationSelected(PlaceDetails place, Location location);
}
