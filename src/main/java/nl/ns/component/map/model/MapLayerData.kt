package nl.ns.component.map.model

import kotlinx.coroutines.flow.StateFlow
import nl.ns.framework.coordinates.LatLngBounds
import nl.ns.lib.map.domain.LineData
import nl.ns.lib.map.domain.ZoneModel

/**
 * Source of map content, with T as the marker type shown and selected. Markers, selection, lines
 * and zones are StateFlows, so the map always has a current value to draw.
 */
interface MapLayerData<T : MarkerItem> {
    val markersFlow: StateFlow<List<T>>

    /**
     * Holds null when no marker is selected.
     */
    val selectedMarkerFlow: StateFlow<T?>

    /**
     * Retrieve the "markerType", "markerIcon" and how the "marker" visually behaves when selected
     */
    fun getMarkerRenderData(markerType: MarkerType): MarkerRenderData<T>?

    /**
     * Get the Lines
     */
    val lines: StateFlow<List<LineData>>

    /**
     * Get the zones
     */
    val zones: StateFlow<List<ZoneModel>>

    /**
     * Get all the distinct types from the provided markers. Duplicate types only count as one.
     */
    val markerTypes: List<MarkerType>

    /**
     * Called with the visible area and zoom level, so the layer can react to what the map
     * currently shows.
     */
    fun mapViewUpdate(latLngBounds: LatLngBounds, zoomLevel: Float)

    /**
     * Check if given [item] is selected
     */
    fun selected(item: MarkerItem?): Boolean
}
