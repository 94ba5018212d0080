/*
 * Maps transfer messages between their network response and domain forms in both directions,
 * converting the nested NES properties with the matching helpers.
 */
package nl.ns.lib.mivatec.data.network.mapper

import nl.ns.lib.travelplanner.data.network.model.response.TransferMessageResponse
import nl.ns.lib.travelplanner.data.network.model.response.toNesProperties
import nl.ns.lib.travelplanner.data.network.model.response.toNesPropertiesResponse
import nl.ns.core.travelplanner.domain.model.TransferMessage

/**
 * Returns null when message is null; a missing accessibility message falls back to the message
 * text itself.
 */
fun TransferMessageResponse.toTransferMessageOrNull(): TransferMessage? {
    return this.message?.let {
        TransferMessage(
            message = it,
            accessibilityMessage = this.accessibilityMessage ?: it,
            messageNesProperties = messageNesProperties?.toNesProperties(),
            iconNesProperties = iconNesProperties?.toNesProperties()
        )
    }
}

/**
 * Copies fields straight across, so a response whose accessibilityMessage was null comes back from
 * a round trip with it equal to message.
 */
fun TransferMessage.toTransferResponse(): TransferMessageResponse {
    return TransferMessageResponse(
        message = message,
        accessibilityMessage = accessibilityMessage,
        messageNesProperties = messageNesProperties?.toNesPropertiesResponse(),
        iconNesProperties = iconNesProperties?.toNesPropertiesResponse()
    )
}
