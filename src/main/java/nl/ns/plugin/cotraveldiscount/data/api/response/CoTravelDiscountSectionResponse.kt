/*
 * Decodes a section made of a title and its conditions as bullet-point text lines.
 */
package nl.ns.plugin.cotraveldiscount.data.api.response

import kotlinx.serialization.Serializable

@Serializable
internal data class CoTravelDiscountSectionResponse(
    val title: String,
    val bulletTextConditions: List<String>,
)
