/*
 * Copies the constructor arguments into the inherited mutable latitude and longitude. The class is
 * open, so subclasses can add fields.
 */
package nl.ns.android.commonandroid.models

/**
 * A bare coordinate, such as the user's current position.
 */
open class GpsLocation(
    latitude: Double,
    longitude: Double,
) : Location() {
    init {
        this.latitude = latitude
        this.longitude = longitude
    }
}
