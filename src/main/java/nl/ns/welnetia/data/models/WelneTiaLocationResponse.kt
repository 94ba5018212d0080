/*
 * Serializable response carrying a list of location entries alongside a list of message entries.
 */
package nl.ns.welnetia.data.models

import kotlinx.serialization.Serializable

@Serializable
data class WelneTiaLocationResponse(
    val locations: List<WelneTiaLocationData>,
    val messages: List<MessageResponse>,
)
