/*
 * Strategy that builds a stop marker's icon and anchor from its neighbours, active state and zoom.
 */
package nl.ns.android.util.location.map.markers.stop;

import android.content.Context;

public interface StopMarkerIconProvider<T> {

    MarkerSpec getMarkerIcon(Context context, T previousStop, T currentStop, T nextStop, boolean active, int currentZoom);

}
