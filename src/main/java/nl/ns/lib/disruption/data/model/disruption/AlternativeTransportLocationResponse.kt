/*
 * Holds one alternative transport location: a free-text description paired with a station.
 */
package nl.ns.lib.disruption.data.model.disruption

import kotlinx.serialization.Serializable

@Serializable
internal data class AlternativeTransportLocationResponse(
    val description: String,
    val station: StationResponse
)
