/*
 * Converts an Android location fix into the library's own immutable Location, which can then be
 * turned into the public UserLocation with the same fields.
 */
package nl.ns.vehicledetection.location

import hirondelle.date4j.DateTime
import java.util.TimeZone
import nl.ns.vehicledetection.api.vehicledetection.GPSCoordinate
import nl.ns.vehicledetection.api.vehicledetection.LocationAccuracy
import nl.ns.vehicledetection.api.vehicledetection.UserLocation

internal data class Location(val gpsCoordinate: GPSCoordinate, val bearing: Double, val speed: Double, val accuracy: LocationAccuracy, val dateTime: DateTime) {

    fun toUserLocation() = UserLocation(gpsCoordinate, bearing, speed, accuracy, dateTime)

    companion object {
        fun from(location: android.location.Location): Location {
            // The fix time is in epoch milliseconds and is read into a DateTime in the CET zone;
            // StaleLocationFilter reads it back with that same zone, so the age check sees the
            // original instant.
            val dateTime = DateTime.forInstant(location.time, TimeZone.getTimeZone("CET"))
            return Location(
                    gpsCoordinate = GPSCoordinate(
                            location.latitude, location.longitude
                    ),
                    bearing = location.bearing.toDouble(),
                    speed = location.speed.toDouble(),
                    // first constructor parameter keeps its default value
                    accuracy = LocationAccuracy(horizontalAccuracy = location.accuracy.toDouble()),
                    dateTime = dateTime
            )
        }
    }

}
