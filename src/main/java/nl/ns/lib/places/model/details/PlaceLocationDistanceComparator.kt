/*
 * Orders locations by their distance to a fixed user position, nearest first; the difference of
 * the two distances becomes the result via toInt, and a negative value puts o1 first.
 */
package nl.ns.lib.places.model.details

import nl.ns.framework.coordinates.LatLng

class PlaceLocationDistanceComparator(
    private val userLocation: LatLng
) : Comparator<Location> {
    override fun compare(o1: Location, o2: Location): Int {
        val locationA = LatLng(o1.lat, o1.lng)
        val locationB = LatLng(o2.lat, o2.lng)

        val distanceMeterLocationA =
            locationA.distanceToInMeters(userLocation)
        val distanceMeterLocationB =
            locationB.distanceToInMeters(userLocation)
        return (distanceMeterLocationA - distanceMeterLocationB).toInt()
    }
}
