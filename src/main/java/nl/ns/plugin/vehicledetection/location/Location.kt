/*
 * Immutable snapshot of a device fix, built from an Android location and turned into the API's
 * UserLocation with the same fields.
 */
package nl.ns.plugin.vehicledetection.location

import hirondelle.date4j.DateTime
import java.util.TimeZone
import nl.ns.plugin.vehicledetection.api.vehicledetection.GPSCoordinate
import nl.ns.plugin.vehicledetection.api.vehicledetection.LocationAccuracy
import nl.ns.plugin.vehicledetection.api.vehicledetection.UserLocation

data class Location(
        val gpsCoordinate: GPSCoordinate,
        val bearing: Double,
        val speed: Double,
        val accuracy: LocationAccuracy,
        val dateTime: DateTime) {

    companion object {
        fun from(location: android.location.Location): Location {
            // location.time is epoch milliseconds; the instant is kept, but its date and time
            // fields are expressed in the CET zone.
            val time = DateTime.forInstant(location.time, TimeZone.getTimeZone("CET"))

            // Float bearing, speed and accuracy widen to Double; accuracy becomes the horizontal
            // radius in meters.
            return Location(
                    GPSCoordinate(location.latitude, location.longitude),
                    location.bearing.toDouble(),
                    location.speed.toDouble(),
                    LocationAccuracy(horizontalInMeters = location.accuracy.toDouble()),
                    time)
        }
    }

    fun toUserLocation() = UserLocation(gpsCoordinate, bearing, speed, accuracy, dateTime)
}
