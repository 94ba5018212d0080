/*
 * Copies a message response's priority, value and type unchanged into the domain Message.
 */
package nl.ns.welnetia.data.mappers

import nl.ns.welnetia.data.models.MessageResponse
import nl.ns.welnetia.domain.model.Message

internal class WelneTiaMessageResponseMapper {

    fun map(data: MessageResponse) = Message(
        priority = data.priority,
        value = data.value,
        type = data.type
    )
}
