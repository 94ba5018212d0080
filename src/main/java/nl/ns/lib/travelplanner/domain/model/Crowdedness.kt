/*
 * Same four levels as CrowdednessForecast, but this enum carries the @JsonClass annotation.
 */
package nl.ns.lib.travelplanner.domain.model

import nl.ns.framework.json.JsonClass

@JsonClass
enum class Crowdedness {
    UNKNOWN,
    LOW,
    MEDIUM,
    HIGH
}
