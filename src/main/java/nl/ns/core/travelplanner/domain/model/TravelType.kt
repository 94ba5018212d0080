/*
 * How a leg is travelled. The sample trips switch legs between PUBLIC_TRANSIT, WALK and BIKE.
 */
package nl.ns.core.travelplanner.domain.model

/**
 * UNKNOWN gives a value to fall back on for types outside this list.
 */
enum class TravelType {
    PUBLIC_TRANSIT,
    WALK,
    TRANSFER,
    BIKE,
    CAR,
    KISS,
    TAXI,
    UNKNOWN,
}
