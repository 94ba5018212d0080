/*
 * Extends GpsLocation with coordinates that can be reassigned and an optional name that starts as
 * null.
 */
package nl.ns.component.legacy.commonandroid.stations

import nl.ns.component.legacy.commonandroid.stations.models.GpsLocation

class NamedGpsLocation(
    latitude: Double,
    longitude: Double,
) : GpsLocation(latitude, longitude) {
    override var latitude = latitude
    override var longitude = longitude
    var name: String? = null
}
