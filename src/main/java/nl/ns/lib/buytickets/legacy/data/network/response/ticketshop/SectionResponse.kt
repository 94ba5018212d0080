/*
 * Serializable section; title and bullets are required, missing text defaults to null.
 */
package nl.ns.lib.buytickets.legacy.data.network.response.ticketshop

import kotlinx.serialization.Serializable

@Serializable
data class SectionResponse(
    val title: String,
    val text: String? = null,
    val bullets: List<String>
)
