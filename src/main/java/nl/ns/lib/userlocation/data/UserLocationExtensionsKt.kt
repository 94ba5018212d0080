/*
 * Converts between UserLocation and Android's Location. Optional fields are copied only when
 * present, so absent values stay unset.
 */
package nl.ns.lib.userlocation.data

import android.location.Location
import android.os.Build
import nl.ns.lib.userlocation.domain.UserLocation

internal fun UserLocation.toLocation(): Location {
    return Location(provider).also {
        it.latitude = latitude
        it.longitude = longitude
        it.altitude = altitude

        // Narrowing to Float can lose precision on a round trip.
        horizontalAccuracy?.let { accuracy -> it.accuracy = accuracy.toFloat() }

        // Vertical accuracy exists only from API 26 (O). Older devices drop it in both directions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            verticalAccuracy?.let { accuracy -> it.verticalAccuracyMeters = accuracy.toFloat() }
        }

        time?.let { time -> it.time = time }
        timeElapsed?.let { elapsedNanos -> it.elapsedRealtimeNanos = elapsedNanos }
    }
}

internal fun Location.toUserLocation(): UserLocation {
    return UserLocation(provider = provider, latitude = latitude, longitude = longitude, altitude = altitude).also {
        // Location reports 0 when no time is set, so 0 maps to absent. A genuine timestamp of 0 is
        // lost the same way.
        if (time != 0L) {
            it.time = time
        }
        if (elapsedRealtimeNanos != 0L) {
            it.timeElapsed = elapsedRealtimeNanos
        }
        if (hasAccuracy()) {
            it.horizontalAccuracy = accuracy
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (hasVerticalAccuracy()) {
                it.verticalAccuracy = verticalAccuracyMeters
            }
        }
    }
}
