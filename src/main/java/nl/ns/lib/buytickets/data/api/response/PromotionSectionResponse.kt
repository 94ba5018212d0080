/*
 * A serializable section that holds a title, body text and one LinkResponse.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class PromotionSectionResponse(
    val title: String,
    val text: String,
    val link: LinkResponse,
)
