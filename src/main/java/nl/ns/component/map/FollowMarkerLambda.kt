/*
 * If following is requested, recenters the map on the first marker whose id matches and keeps the
 * current zoom level.
 */
package nl.ns.component.map

import nl.ns.component.map.model.MarkerItem
import nl.ns.component.map.model.MarkerType

internal class FollowMarkerLambda(
    private val markerId: String,
    private val state: MapState,
) {
    suspend operator fun invoke(markers: Map<MarkerType, List<MarkerItem>>, followRequested: Boolean) {
        if (followRequested) {
            // If no marker matches, or following is off, the map is left as it is.
            val marker = markers.values.flatten().firstOrNull { item -> item.id == markerId }
            marker?.let {
                state.setNewMapLocation(source = "followMarker", location = it.latLng, zoomLevel = state.zoomLevel)
            }
        }
    }
}
