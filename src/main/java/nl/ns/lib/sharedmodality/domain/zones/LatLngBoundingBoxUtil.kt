/*
 * Declares two operations on LatLngBounds: a Boolean check on a pair of boxes, and growing bounds
 * by a diagonal size in meters.
 */
package nl.ns.lib.sharedmodality.domain.zones

import nl.ns.framework.coordinates.LatLngBounds

interface LatLngBoundingBoxUtil {
    fun contains(bigBox: LatLngBounds, smallBox: LatLngBounds): Boolean
    fun increaseLatLngBounds(latLngBounds: LatLngBounds, diagonalSizeIncreaseInMeters: Double): LatLngBounds
}
