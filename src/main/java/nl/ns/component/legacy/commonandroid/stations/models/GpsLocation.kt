/*
 * Location whose coordinates come from the constructor's latitude and longitude.
 */
package nl.ns.component.legacy.commonandroid.stations.models

open class GpsLocation(latitude: Double, longitude: Double) : Location() {
    override var latitude: Double = latitude

    override var longitude: Double = longitude
}
