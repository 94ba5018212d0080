package nl.ns.component.map.model

import nl.ns.framework.coordinates.LatLng

/**
 * Picks how the camera is positioned. Every variant carries a fallback location, a start zoom and
 * a minimum zoom so the map can always be drawn. Subclasses override the properties and also pass
 * them to the base constructor, so both hold the same values.
 */
sealed class MapViewType(
    open val defaultLocation: LatLng,
    open val defaultZoomLevel: Float,
    open val minimumZoomLevel: Float
) {
    /**
     * Used when the default location is unknown. It is also possible to wait with
     * actually setting a location or zoom-level by setting [awaitSetLocation].
     */
    class FlexLocation(
        override val defaultZoomLevel: Float,
        override val defaultLocation: LatLng,
        override val minimumZoomLevel: Float = MapControlData.DEFAULT_MINIMUM_ZOOM_LEVEL,
        val awaitSetLocation: Boolean = false
    ) : MapViewType(defaultLocation, defaultZoomLevel, minimumZoomLevel)

    /**
     * Used when the map needs to be following the users location. (Using GPS or 'UserLocationFlow')
     */
    class FollowUserLocation(
        override val defaultZoomLevel: Float,
        override val defaultLocation: LatLng,
        override val minimumZoomLevel: Float = MapControlData.DEFAULT_MINIMUM_ZOOM_LEVEL,
    ) : MapViewType(defaultLocation, defaultZoomLevel, minimumZoomLevel)

    /**
     * Used when the map needs to follow the [markerId] location
     */
    class TrackMarker(
        val markerId: String,
        override val defaultZoomLevel: Float,
        override val defaultLocation: LatLng,
        override val minimumZoomLevel: Float = MapControlData.DEFAULT_MINIMUM_ZOOM_LEVEL
    ) : MapViewType(defaultLocation, defaultZoomLevel, minimumZoomLevel)

    /**
     * Used when a bounding box needs to be set manually around all plotted markers
     */
    class BoundingBox(
        override val defaultZoomLevel: Float,
        override val defaultLocation: LatLng,
        override val minimumZoomLevel: Float = MapControlData.DEFAULT_MINIMUM_ZOOM_LEVEL
    ) : MapViewType(defaultLocation, defaultZoomLevel, minimumZoomLevel)
}
