/*
 * Returns the distance in meters between two LatLng points by wrapping each in an Android Location
 * and calling distanceTo.
 */
package nl.ns.android.util.map

import android.location.Location
import nl.ns.lib.domain_common.model.LatLng
import nl.ns.lib.domain_common.usecase.CalculateDistanceBetweenLocations

class CalculateDistanceBetweenLocationsImpl : CalculateDistanceBetweenLocations {

    override operator fun invoke(one: LatLng, other: LatLng): Float {
        val oneLocation = Location("").apply {
            latitude = one.latitude
            longitude = one.longitude
        }
        // The second Location is copied from the first and then gets new coordinates, so only the
        // position differs between the two.
        val otherLocation = Location(oneLocation).apply {
            latitude = other.latitude
            longitude = other.longitude
        }
        return oneLocation.distanceTo(otherLocation)
    }
}
