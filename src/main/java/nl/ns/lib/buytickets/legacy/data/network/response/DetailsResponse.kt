/*
 * Decodes details made of an intro text, one summary section and a list of further sections.
 */
package nl.ns.lib.buytickets.legacy.data.network.response

import kotlinx.serialization.Serializable
import nl.ns.lib.buytickets.legacy.data.network.response.ticketshop.SectionResponse

/**
 * No field has a default, so decoding fails when any key is missing.
 */
@Serializable
data class DetailsResponse(
    val intro: String,
    val summary: SectionResponse,
    val sections: List<SectionResponse>,
)
