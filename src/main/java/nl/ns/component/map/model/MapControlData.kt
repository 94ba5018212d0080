package nl.ns.component.map.model

import nl.ns.framework.coordinates.LatLng

/**
 * [MapControlData] defines the configuration of how the map component should be controlled
 *
 * - Should the map allow to be dragged
 * - Should the map allow to be zoomed
 * - The default [MapViewType]
 * - Are markers/lines/polygones selectable
 * - Should the map show a locator button which centers the map on the users current location
 *
 */
data class MapControlData(
    val allowZoom: Boolean = true,
    val allowPan: Boolean = true,
    val mapViewType: MapViewType = MapViewType.FlexLocation(
        defaultZoomLevel = DEFAULT_ZOOM_LEVEL,
        defaultLocation = INITIAL_ZOOM_TARGET_UTRECHT_CS
    ),
    val areMarkersSelectable: Boolean = true,
    val areZonesSelectable: Boolean = true,
    val areLinesSelectable: Boolean = true,
    val showUserLocationButton: Boolean = true,
) {
    companion object {
        /**
         * Default map centre when no location is provided; the default FlexLocation view type
         * starts here.
         */
        val INITIAL_ZOOM_TARGET_UTRECHT_CS = LatLng(latitude = 52.08940, longitude = 5.10986)
        /**
         * Lower zoom bound used by every MapViewType unless a caller passes its own
         * minimumZoomLevel.
         */
        const val DEFAULT_MINIMUM_ZOOM_LEVEL = 6.0f
        /**
         * Starting zoom for the default FlexLocation view type.
         */
        const val DEFAULT_ZOOM_LEVEL = 15.0f
    }
}
