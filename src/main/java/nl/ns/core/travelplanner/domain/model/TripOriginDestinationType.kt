/*
 * Kinds of place held in TripOriginDestination.type.
 */
package nl.ns.core.travelplanner.domain.model

enum class TripOriginDestinationType {
    STATION,
    ADDRESS,
    POINT_OF_INTEREST
}
