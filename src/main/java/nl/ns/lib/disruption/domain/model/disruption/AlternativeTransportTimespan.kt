package nl.ns.lib.disruption.domain.model.disruption

import java.time.LocalDateTime

/**
 * The [AlternativeTransportTimespan] data class represents the start and stop date of the alternative transport services.
 */
data class AlternativeTransportTimespan(
    val alternativeTransport: AlternativeTransport,
    val start: LocalDateTime?,
    val end: LocalDateTime?
)
