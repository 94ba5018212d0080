/*
 * Message payload with required text, plus a nullable external id and message type.
 */
package nl.ns.lib.travelplanner.data.network.model.request

import kotlinx.serialization.Serializable

@Serializable
data class MessageRequest(
    val externalId: String?,
    val text: String,
    val type: MessageTypeRequest?
)
