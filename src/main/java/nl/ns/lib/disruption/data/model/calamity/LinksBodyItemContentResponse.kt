/*
 * Serializable wrapper holding a list of LinkResponse entries; decoding fails when the links field
 * is absent.
 */
package nl.ns.lib.disruption.data.model.calamity

import kotlinx.serialization.Serializable

@Serializable
data class LinksBodyItemContentResponse(
    val links: List<LinkResponse>,
)
