package nl.ns.component.map

import nl.ns.framework.coordinates.LatLng

/**
 * A request to move the map to [latLng]. Each request carries the time it was made, so asking for
 * the same location twice still moves the camera again.
 */
class LocationEvent(
    val latLng: LatLng,
    val timestamp: Long = System.currentTimeMillis(),
)
