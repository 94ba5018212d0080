/*
 * Forecast levels matching Crowdedness by name and order, without its @JsonClass annotation.
 */
package nl.ns.lib.travelplanner.domain.model

enum class CrowdednessForecast {
    UNKNOWN,
    LOW,
    MEDIUM,
    HIGH
}
