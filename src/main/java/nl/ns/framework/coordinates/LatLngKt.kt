/*
 * Supports coordinate math: LatLngBounds.contains uses the longitude test, and doubles round to
 * six decimals.
 */
@file:JvmName("LatLngKt")

package nl.ns.framework.coordinates

import kotlin.math.roundToInt

internal fun LatLngBounds.containsLongitude(longitude: Double): Boolean {
    return if (southWest.longitude <= northEast.longitude) {
        southWest.longitude <= longitude && longitude <= northEast.longitude
    } else {
        // The box wraps the antimeridian, e.g. 170 to -170 accepts 175.
        southWest.longitude <= longitude || longitude <= northEast.longitude
    }
}

/*
Rounds to 6 decimal places (about 11 cm accuracy).
*/
fun Double.roundToDmPrecision(): Double {
    return (this * 1_000_000).roundToInt() / 1_000_000.0
}
