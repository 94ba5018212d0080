/*
 * Holds the message DTOs decoded from a kotlinx.serialization payload; the list is read as given.
 */
package nl.ns.lib.pushmessaging.data.pushapi.network.response

import kotlinx.serialization.Serializable
import nl.ns.lib.pushmessaging.data.pushapi.network.dto.MessageDto

@Serializable
data class GetMessagesResponse(
    val messages: List<MessageDto>
)
