/*
 * Describes alternative transport with optional labels and locations; every field defaults to
 * null, so keys missing from the input still deserialize.
 */
package nl.ns.lib.disruption.data.model.disruption

import kotlinx.serialization.Serializable

@Serializable
internal data class AlternativeTransportResponse(
    val label: String? = null,
    val shortLabel: String? = null,
    val location: List<AlternativeTransportLocationResponse>? = null
)
