/*
 * Holds one latitude and longitude pair, compared by value as a data class.
 */
package nl.ns.lib.sharedmodality.domain.zones.model

data class PolygonCoordinatesV3(
    val lat: Double,
    val lng: Double,
)
