package nl.ns.lib.disruption.domain.model.disruption

/**
 * The [AdditionalTravelTime] data class represents the possible difference in travel time.
 */
data class AdditionalTravelTime(
    val label: String?,
    val shortLabel: String?,
    val minimumDurationInMinutes: Int?,
    val maximumDurationInMinutes: Int?
)
