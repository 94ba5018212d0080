/*
 * Serializable model that pairs a list of stations with a direction, decoded through
 * kotlinx.serialization.
 */
package nl.ns.lib.disruption.data.model.disruption

import kotlinx.serialization.Serializable

@Serializable
data class SectionResponse(
    val stations: List<StationResponse>,
    val direction: DirectionResponse,
)
