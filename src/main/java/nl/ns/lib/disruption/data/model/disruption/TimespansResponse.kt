/*
 * Holds one decoded timespan of a disruption, with its situation, advices and optional cause,
 * extra travel time and alternative transport.
 */
package nl.ns.lib.disruption.data.model.disruption

import kotlinx.serialization.Serializable

/**
 * Fields defaulting to null may be missing from input, while a missing start, situation or advices
 * makes decoding fail.
 */
@Serializable
internal data class TimespansResponse(
    val start: String,
    val end: String? = null,
    val period: String? = null,
    val situation: SituationResponse,
    val cause: CauseResponse? = null,
    val additionalTravelTime: AdditionalTravelTimeResponse? = null,
    val alternativeTransport: AlternativeTransportResponse? = null,
    val advices: List<String>,
)
