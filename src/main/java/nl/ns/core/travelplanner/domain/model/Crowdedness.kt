/*
 * Crowding levels as given on JourneyLeg nodes; UNKNOWN is listed first.
 */
package nl.ns.core.travelplanner.domain.model

enum class Crowdedness {
    UNKNOWN,
    LOW,
    MEDIUM,
    HIGH
}
