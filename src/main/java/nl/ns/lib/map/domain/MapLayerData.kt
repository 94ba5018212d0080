package nl.ns.lib.map.domain

import kotlinx.coroutines.flow.StateFlow

import nl.ns.lib.domain_common.model.LatLngBounds

// Interface representing the info that needs to be shown with the map
interface MapLayerData<T : MarkerItem> {
    val markersFlow: StateFlow<List<T>>
    val selectedMarkerFlow: StateFlow<T?>
    val zones: StateFlow<List<ZoneModel>>
    val lines: StateFlow<List<LineData>>
    /**
     * Called with the visible bounds and zoom so an implementation can refresh its layer for the
     * current viewport.
     */
    fun mapViewUpdate(latLngBounds: LatLngBounds, zoomLevel: Float)
    /**
     * Takes any MarkerItem or null, not only T.
     */
    fun selected(item: MarkerItem?): Boolean
}
