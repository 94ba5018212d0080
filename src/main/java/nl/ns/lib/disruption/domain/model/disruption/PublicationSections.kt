/*
 * Pairs one required section with an optional consequence and optional section type.
 */
package nl.ns.lib.disruption.domain.model.disruption

data class PublicationSections(
    val consequence: DisruptionConsequence?,
    val section: Section,
    val sectionType: SectionType?,
)
