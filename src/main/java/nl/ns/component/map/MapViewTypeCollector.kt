/*
 * Dispatches each control data emission on its view type to one state action: start following the
 * user, apply the flexible location with the full data, pass the tracked marker id, or pass the
 * bounding box's default location.
 */
package nl.ns.component.map

import kotlinx.coroutines.flow.FlowCollector

import nl.ns.component.map.model.MapControlData
import nl.ns.component.map.model.MapViewType

internal class MapViewTypeCollector(
    private val state: MapState
) : FlowCollector<MapControlData> {

    override suspend fun emit(value: MapControlData) {
        when (val viewType = value.mapViewType) {
            is MapViewType.FollowUserLocation -> state.startFollowUserLocation()
            is MapViewType.FlexLocation -> state.applyFlexLocation(viewType, value)
            is MapViewType.TrackMarker -> state.showLoadingUntilMarkers(viewType.markerId)
            is MapViewType.BoundingBox -> state.observeMarkersNear(viewType.defaultLocation)
        }
    }
}
