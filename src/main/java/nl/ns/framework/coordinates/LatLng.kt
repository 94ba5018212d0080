package nl.ns.framework.coordinates

import java.io.Serializable
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Data class for LatLng
 */
data class LatLng(
    val latitude: Double,
    val longitude: Double
) : Serializable {

    /** Get the haversine distance in meters between the current latlng and the LatLng passed in the parameter */
    fun distanceToInMeters(other: LatLng) = haversineDistanceMeters(latitude, longitude, other.latitude, other.longitude).toFloat()

    /** Get the haversine distance in kilometers between the current latlng and the LatLng passed in the parameter */
    fun distanceToInKm(other: LatLng) = haversineDistanceKm(latitude, longitude, other.latitude, other.longitude).toFloat()

    /**
     * Increase the Latitude field by the given number of meters
     * @param meters     amount of meters to go north
     */
    fun moveLatitude(meters: Double) = LatLng(
        if (latitude + meters / METERS_PER_DEGREE_LATITUDE > 90) {
            // A move past either pole clamps to the pole rather than wrapping, so moving 200 km
            // north from 89.5 gives exactly 90.0.
            90.0
        } else if (latitude + meters / METERS_PER_DEGREE_LATITUDE < -90) {
            -90.0
        } else latitude + (meters / METERS_PER_DEGREE_LATITUDE),
        longitude
    )

    companion object {
        @JvmField
        val UTRECHT = LatLng(52.0894, 5.10986)

        // One degree of latitude is 2πR/360 with the same 6372.8 km radius the haversine uses, so
        // moves and distances agree.
        private const val METERS_PER_DEGREE_LATITUDE = 111226.34257109463

        fun haversineDistanceMeters(
            origLat: Double,
            origLong: Double,
            destLat: Double,
            destLong: Double
        ) = haversineDistanceKm(origLat, origLong, destLat, destLong).times(1000)

        fun haversineDistanceKm(
            origLat: Double,
            origLong: Double,
            destLat: Double,
            destLong: Double
        ): Double {
            // Earth's radius in kilometers
            val radius = 6372.8

            // convert degrees to radians
            val latDistance = Math.toRadians(destLat - origLat)
            // Longitude difference is not normalised, but sin of half the angle squared gives the
            // same value for a 350° and a −10° difference.
            val lngDistance = Math.toRadians(destLong - origLong)

            val sinLat = sin(latDistance / 2)
            val sinLng = sin(lngDistance / 2)

            // Haversine term, always within 0..1 in exact arithmetic; e.g. two points on the
            // equator 1° apart give about 111.2 km.
            val a = sinLat.pow(2.0) + sinLng.pow(2.0) *
                    cos(Math.toRadians(origLat)) *
                    cos(Math.toRadians(destLat))

            // Central angle in radians; multiplied by the radius below it gives the great-circle
            // distance.
            val c = 2 * asin(sqrt(a))

            return radius * c
        }
    }
}
