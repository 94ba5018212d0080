/*
 * Computes a point on the straight line between two coordinates.
 */
package nl.ns.component.map.ui.interpolation

import nl.ns.framework.coordinates.LatLng

/**
 * Fraction 0 gives from and 1 gives to, so 0.5 between (0,0) and (10,20) gives (5,10).
 */
internal fun interpolate(from: LatLng, to: LatLng, fraction: Double): LatLng {
    val lat = from.latitude + (to.latitude - from.latitude) * fraction
    val lng = from.longitude + (to.longitude - from.longitude) * fraction
    return LatLng(latitude = lat, longitude = lng)
}
