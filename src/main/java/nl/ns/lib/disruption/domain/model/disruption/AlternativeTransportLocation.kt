package nl.ns.lib.disruption.domain.model.disruption

/**
 * The [AlternativeTransportLocation] data class represents the station where the alternative transport can be taken.
 */
data class AlternativeTransportLocation(
    val station: Station,
    val description: String
)
