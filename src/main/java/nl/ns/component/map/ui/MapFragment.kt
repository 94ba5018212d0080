/*
 * Contract for a map view: exposes its center and accepts a MapState.
 */
package nl.ns.component.map.ui

import nl.ns.component.map.MapState
import nl.ns.framework.coordinates.LatLng

public interface MapFragment {
    public val mapCenter: LatLng?
    public fun setMapState(mapState: MapState)
}
