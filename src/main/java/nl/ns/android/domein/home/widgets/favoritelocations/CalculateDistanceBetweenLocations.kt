/*
 * Computes the distance between two reisinfo Locations by converting them to Android Locations.
 */
package nl.ns.android.domein.home.widgets.favoritelocations

import nl.ns.android.service.backendapis.reisinfo.domain.Location

class CalculateDistanceBetweenLocations {

    operator fun invoke(
        first: Location,
        second: Location
    ): Int {
        val locationA = android.location.Location("").apply {
            latitude = first.lat
            longitude = first.lng
        }

        val locationB = android.location.Location(locationA).apply {
            latitude = second.lat
            longitude = second.lng
        }

        // distanceTo gives metres as a Float, and toInt truncates it, so 1234.9 m becomes 1234.
        return locationA.distanceTo(locationB).toInt()
    }
}
