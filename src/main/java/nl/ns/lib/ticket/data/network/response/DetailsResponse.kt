/*
 * Models a details payload as intro text, one summary section and a list of further sections, all
 * as SectionResponse; kotlinx serialization requires every field.
 */
package nl.ns.lib.ticket.data.network.response

import kotlinx.serialization.Serializable
import nl.ns.lib.ticket.data.network.response.ticketshop.SectionResponse

@Serializable
data class DetailsResponse(
    val intro: String,
    val summary: SectionResponse,
    val sections: List<SectionResponse>,
)
