/*
 * Kinds of place a trip node may represent.
 */
package nl.ns.lib.travelplanner.domain.model

enum class TripNodeType {
    STATION,
    ADDRESS,
    POINT_OF_INTEREST
}
