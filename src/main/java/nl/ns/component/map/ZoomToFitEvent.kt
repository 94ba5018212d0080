package nl.ns.component.map

import nl.ns.framework.coordinates.LatLng

/**
 * Simple data class used to trigger an event that the map should zoom to fit specified coordinates.
 *
 * Currently, [LatLng] is the only type used and supported.
 *
 * @property timestamp The timestamp of the zoom to fit event which is used to distinguish between repeated events
 */
data class ZoomToFitEvent(val latlngs: List<LatLng>, val timestamp: Long = System.currentTimeMillis())
