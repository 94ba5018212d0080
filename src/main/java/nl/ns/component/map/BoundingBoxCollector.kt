/*
 * Takes grouped marker lists and, if any marker exists, moves the map to the given location at
 * zoom 20 and then zooms to fit every marker position.
 */
package nl.ns.component.map

import kotlinx.coroutines.flow.FlowCollector

import nl.ns.component.map.model.MarkerItem
import nl.ns.component.map.model.MarkerType
import nl.ns.framework.coordinates.LatLng

internal class BoundingBoxCollector(
    private val state: MapState,
    private val latLng: LatLng,
) : FlowCollector<Map<MarkerType, List<MarkerItem>>> {

    override suspend fun emit(value: Map<MarkerType, List<MarkerItem>>) {
        val listLatLng = value.values.flatten().map { it.latLng }
        // Empty groups or an empty map leave the camera untouched.
        if (listLatLng.isNotEmpty()) {
            state.setNewMapLocation("createBoundingBox", latLng, 20f)
            state.zoomToFit(listLatLng)
        }
    }
}
