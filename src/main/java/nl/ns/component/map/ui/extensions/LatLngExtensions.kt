/*
 * Geodesic helpers on Google Maps LatLng: the initial compass bearing between two points, the
 * distance in meters via the framework's haversine kilometer function, and conversion of framework
 * coordinates into Google Maps LatLng.
 */
package nl.ns.component.map.ui.extensions

import com.google.android.gms.maps.model.LatLng
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

@Suppress("MagicNumber")
fun LatLng.bearingTo(otherLocation: LatLng): Double {
    // Degrees-to-radians factor applied to all four coordinates before the trigonometry.
    val rads = 1 / 180.0 * Math.PI
    val latitudeRad = latitude * rads
    val destinationLatitudeRad = otherLocation.latitude * rads
    val longitudeRad = longitude * rads
    val destinationLongitudeRad = otherLocation.longitude * rads

    val y = sin(destinationLongitudeRad - longitudeRad) * cos(destinationLatitudeRad)
    val x = cos(latitudeRad) * sin(destinationLatitudeRad) - sin(latitudeRad) * cos(
            destinationLatitudeRad,
    ) * cos(destinationLongitudeRad - longitudeRad)

    // atan2 returns radians in -π..π, so the bearing is in degrees from -180 to 180; due east
    // along the equator gives y>0 and x=0, so 90, and due west gives -90 rather than 270.
    return atan2(y, x) * 180.0 / Math.PI
}

@Suppress("MagicNumber")
fun LatLng.haversineDistanceM(destination: LatLng): Double = nl.ns.framework.coordinates.LatLng.haversineDistanceKm(this.latitude, this.longitude, destination.latitude, destination.longitude) * 1000

const val ANGLE_POSITIVE_LIMIT = 180.0
@Suppress("MagicNumber")
fun List<nl.ns.framework.coordinates.LatLng>.toGoogleMapsLatLng(): List<com.google.android.gms.maps.model.LatLng> = this.map { it.toGoogleMapsLatLng() }
fun nl.ns.framework.coordinates.LatLng.toGoogleMapsLatLng() = com.google.android.gms.maps.model.LatLng(latitude, longitude)
