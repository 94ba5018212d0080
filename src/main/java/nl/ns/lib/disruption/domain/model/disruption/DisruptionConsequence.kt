package nl.ns.lib.disruption.domain.model.disruption

/**
 * The [DisruptionConsequence] data class represents the consequence of a disruption for a section.
 */
data class DisruptionConsequence(
    val section: Section,
    val description: String?,
    val level: Level
)
