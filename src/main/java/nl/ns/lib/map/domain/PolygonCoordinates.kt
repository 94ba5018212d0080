package nl.ns.lib.map.domain

/**
 * Latitude and longitude of one point of a zone polygon or a line.
 */
data class PolygonCoordinates(
    val lat: Double,
    val lng: Double,
)
