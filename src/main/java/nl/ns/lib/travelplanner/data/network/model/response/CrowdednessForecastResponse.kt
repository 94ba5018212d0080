/*
 * Crowdedness levels decoded by constant name, with ordinals running from UNKNOWN 0 to HIGH 3.
 */
package nl.ns.lib.travelplanner.data.network.model.response

import kotlinx.serialization.Serializable

@Serializable
enum class CrowdednessForecastResponse {
    UNKNOWN, LOW, MEDIUM, HIGH
}
