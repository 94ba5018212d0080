/*
 * Decodes product details as intro text, one summary section and further sections.
 */
package nl.ns.feature.products.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class DetailsResponse(
    val intro: String,
    val summary: SectionResponse,
    val sections: List<SectionResponse>,
)
