/*
 * Deserializable disruption consequence with a section, a level and an optional description that
 * defaults to null.
 */
package nl.ns.lib.disruption.data.model.disruption

import kotlinx.serialization.Serializable

@Serializable
data class DisruptionConsequenceResponse(
    val section: SectionResponse,
    val description: String? = null,
    val level: LevelResponse
)
