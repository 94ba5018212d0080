/*
 * Serializable wrapper that carries a list of MessageDto under the key messages.
 */
package nl.ns.framework.pushmessaging.pushapi.network.response

import kotlinx.serialization.Serializable
import nl.ns.framework.pushmessaging.pushapi.network.dto.MessageDto

@Serializable
data class GetMessagesResponse(
    val messages: List<MessageDto>
)
