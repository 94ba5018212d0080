/*
 * Copies a message response's priority, value and type unchanged into the domain Message, without
 * checking or converting them.
 */
package nl.ns.lib.welnetia.data.mappers

import nl.ns.lib.welnetia.data.models.MessageResponse
import nl.ns.lib.welnetia.domain.model.Message

class WelneTiaMessageResponseMapper {

    fun map(data: MessageResponse) =
        Message(
            priority = data.priority,
            value = data.value,
            type = data.type
        )
}
