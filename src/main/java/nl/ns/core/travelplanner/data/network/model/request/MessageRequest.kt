/*
 * Serializable message with required text; the nullable externalId and type have no defaults, so
 * decoding needs them present.
 */
package nl.ns.core.travelplanner.data.network.model.request

import kotlinx.serialization.Serializable

@Serializable
data class MessageRequest(
    val externalId: String?,
    val text: String,
    val type: MessageTypeRequest?,
)
