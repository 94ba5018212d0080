/*
 * Map callback that turns the my-location layer on or off, using the flag fixed at construction,
 * once it receives a GoogleMap.
 */
package nl.ns.android.util.location.map;

import com.google.android.gms.maps.GoogleMap;

import nl.ns.android.util.functions.Consumer;

public class MyLocationEnabler implements Consumer<GoogleMap> {

    private final boolean enabled;

    public MyLocationEnabler(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void accept(GoogleMap value) {
        value.setMyLocationEnabled(enabled);
    }
}
