/*
 * Provides a sample GPS location without a name, so its prettyName falls back to formatted
 * coordinates.
 */
@file:JvmName("GpsLocationKt")

package nl.ns.lib.locations

public val TEST_GPS_LOCATION: GpsLocation = GpsLocation(
    latitude = 1.23,
    longitude = 4.56,
)
