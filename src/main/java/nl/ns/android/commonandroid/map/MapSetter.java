/*
 * Receives a ready GoogleMap, so the ready callback can store it without knowing the view.
 */
package nl.ns.android.commonandroid.map;

import com.google.android.gms.maps.GoogleMap;

public interface MapSetter {
    void setGoogleMap(GoogleMap googleMap);
}
