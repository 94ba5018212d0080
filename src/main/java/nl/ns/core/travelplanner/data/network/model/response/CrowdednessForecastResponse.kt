/*
 * Crowdedness forecast levels; declaration order makes UNKNOWN compare lowest and HIGH highest.
 */
package nl.ns.core.travelplanner.data.network.model.response

import kotlinx.serialization.Serializable

@Serializable
enum class CrowdednessForecastResponse {
    UNKNOWN,
    LOW,
    MEDIUM,
    HIGH
}
