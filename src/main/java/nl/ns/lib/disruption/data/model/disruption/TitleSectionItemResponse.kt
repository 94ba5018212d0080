/*
 * Holds one title section item as a serializable pair of type and value strings.
 */
package nl.ns.lib.disruption.data.model.disruption

import kotlinx.serialization.Serializable

@Serializable
data class TitleSectionItemResponse(
    val type: String,
    val value: String,
)
