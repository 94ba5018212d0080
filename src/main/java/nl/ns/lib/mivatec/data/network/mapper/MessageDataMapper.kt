/*
 * Converts messages and their types between the network response and domain models, in both
 * directions. An incoming message without text becomes null, but an outgoing message is always
 * built. The type enums are mapped one to one by exhaustive when expressions, so a new constant in
 * either enum will not compile until it is mapped here.
 */
package nl.ns.lib.mivatec.data.network.mapper

import nl.ns.lib.travelplanner.data.network.model.response.MessageResponse
import nl.ns.lib.travelplanner.data.network.model.response.MessageTypeResponse
import nl.ns.lib.travelplanner.data.network.model.response.toNesProperties
import nl.ns.lib.travelplanner.data.network.model.response.toNesPropertiesResponse
import nl.ns.core.travelplanner.domain.model.Message
import nl.ns.core.travelplanner.domain.model.MessageType

// Map message from the network response to Message domain model
// Return null if the text is null or empty
fun MessageResponse.toMessageOrNull(): Message? =
    text?.let {
        if(it.isNotEmpty()) {
            // The nesProperties of the response become the domain style, and toMessageResponse
            // reads them back from style.
            Message(this.externalId, this.type?.toMessageType(), this.nesProperties?.toNesProperties(), it)
        } else {
            null
        }
    }

// Map message from the domain model to the network response
fun Message.toMessageResponse(): MessageResponse {
    // The text is copied as it is, so an empty text is kept here but would be dropped by
    // toMessageOrNull on the way back.
    return MessageResponse(
        externalId = externalId,
        type = type?.toMessageTypeResponse(),
        nesProperties = style?.toNesPropertiesResponse(),
        text = text
    )
}

fun MessageTypeResponse.toMessageType(): MessageType = when (this) {
    MessageTypeResponse.MAINTENANCE -> MessageType.MAINTENANCE
    MessageTypeResponse.DISRUPTION -> MessageType.DISRUPTION
    MessageTypeResponse.SHORTENED -> MessageType.SHORTENED
}

fun MessageType.toMessageTypeResponse(): MessageTypeResponse = when (this) {
    MessageType.MAINTENANCE -> MessageTypeResponse.MAINTENANCE
    MessageType.DISRUPTION -> MessageTypeResponse.DISRUPTION
    MessageType.SHORTENED -> MessageTypeResponse.SHORTENED
}
