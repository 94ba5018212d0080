/*
 * One disruption period: start, situation and advices are required; end and other details may be
 * null.
 */
package nl.ns.lib.disruption.domain.model.disruption

import java.time.LocalDateTime

data class Timespan(
    val start: LocalDateTime,
    val end: LocalDateTime?,
    val period: String?,
    val situation: String,
    val cause: String?,
    val additionalTravelTime: AdditionalTravelTime?,
    val alternativeTransport: AlternativeTransport?,
    val advices: List<String>,
)
