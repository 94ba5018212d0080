/*
 * Serializable record whose section is required, while consequence and sectionType fall back to
 * null when the input omits them.
 */
package nl.ns.lib.disruption.data.model.disruption

import kotlinx.serialization.Serializable

@Serializable
public data class PublicationSectionsResponse(
    val consequence: DisruptionConsequenceResponse? = null,
    val section: SectionResponse,
    val sectionType: SectionTypeResponse? = null
)
