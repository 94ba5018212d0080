/*
 * Orders place locations by their distance in meters from the user's location, nearest first.
 */
package nl.ns.lib.places.data

import nl.ns.lib.domain_common.model.LatLng
import nl.ns.lib.places.data.model.details.Location

class PlaceLocationDistanceComparator(
    private val userLocation: LatLng,
) : Comparator<Location> {

    override fun compare(o1: Location, o2: Location): Int {
        val placeLocation1 = LatLng(o1.lat, o1.lng)
        val placeLocation2 = LatLng(o2.lat, o2.lng)

        val distance1 = placeLocation1.distanceToInMeters(userLocation)
        val distance2 = placeLocation2.distanceToInMeters(userLocation)

        // A negative result puts o1 first. toInt drops any fraction, so 120.7 m against 120.2 m
        // gives 0, a tie.
        return (distance1 - distance2).toInt()
    }
}
