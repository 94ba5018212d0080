/*
 * Converts an Android Location to a Maps LatLng, keeping only latitude and longitude; altitude,
 * accuracy and time are dropped.
 */
package nl.ns.commonandroid.util.location;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

public final class LocationUtils {

    private LocationUtils() {
    }

    public static LatLng convertLocationToLatLng(Location location) {
        return new LatLng(location.getLatitude(), location.getLongitude());
    }
}
