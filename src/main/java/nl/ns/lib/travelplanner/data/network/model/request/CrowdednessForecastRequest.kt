/*
 * Serializable crowdedness levels; kotlinx.serialization writes each as its constant name.
 */
package nl.ns.lib.travelplanner.data.network.model.request

import kotlinx.serialization.Serializable

@Serializable
enum class CrowdednessForecastRequest {
    UNKNOWN,
    LOW,
    MEDIUM,
    HIGH
}
