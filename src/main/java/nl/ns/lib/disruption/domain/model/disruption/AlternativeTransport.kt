package nl.ns.lib.disruption.domain.model.disruption

/**
 * The [AlternativeTransport] data class represents the alternative transport services available for the [Disruption].
 */
data class AlternativeTransport(
    val label: String?,
    val shortLabel: String?,
    val alternativeTransportLocations: List<AlternativeTransportLocation>?
)
