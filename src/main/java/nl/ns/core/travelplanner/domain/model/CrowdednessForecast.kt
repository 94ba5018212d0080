/*
 * The same four levels as Crowdedness, used for a Leg's crowding forecast.
 */
package nl.ns.core.travelplanner.domain.model

enum class CrowdednessForecast {
    UNKNOWN,
    LOW,
    MEDIUM,
    HIGH
}
