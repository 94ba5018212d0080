/*
 * Top-level homepage response; ContentItemListSerializer decodes its item list element by element.
 */
package nl.ns.lib.homepage.data.model

import kotlinx.serialization.Serializable

@Serializable
data class GetContentResponse(
    @Serializable(with = ContentItemListSerializer::class)
    val contentItems: List<ContentItem>
)
