/*
 * Serializable model pairing an alternative transport with optional start and end strings, which
 * default to null when absent.
 */
package nl.ns.lib.disruption.data.model.disruption

import kotlinx.serialization.Serializable

@Serializable
internal data class AlternativeTransportTimespanResponse(
    val alternativeTransport: AlternativeTransportResponse,
    val start: String? = null,
    val end: String? = null,
)
