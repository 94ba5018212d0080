/*
 * Builds an Android Location that holds only the given coordinates. The provider is an empty
 * string, and time, accuracy and altitude stay unset.
 */
package nl.ns.commonandroid.util.location;

import android.location.Location;

public final class LocationFactory {

    private LocationFactory() {
    }

    public static Location fromLatLong(double latitude, double longitude) {
        Location location = new Location("");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }
}
