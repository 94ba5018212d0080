/*
 * Holds one point as latitude and longitude, compared by value.
 */
package nl.ns.lib.trackcoordinates.domain.model

data class Coordinate(val latitude: Double, val longitude: Double)
