package nl.ns.lib.disruption.domain.model.disruption

/**
 * The [Coordinate] data class represents the latitude and longitude of a location.
 */
data class Coordinate(val lat: Double, val lng: Double)
