/*
 * Serializable section with required title and bullets; text defaults to null when absent.
 */
package nl.ns.lib.ticket.data.network.response.ticketshop

import kotlinx.serialization.Serializable

@Serializable
data class SectionResponse(
    val title: String,
    val text: String? = null,
    val bullets: List<String>,
)
