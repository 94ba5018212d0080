/*
 * Copies a message response's title, body and button text into a domain Message.
 */
package nl.ns.feature.taxi.data.api.mapper

import nl.ns.feature.taxi.data.api.response.MessageResponse
import nl.ns.feature.taxi.domain.model.Message

internal fun MessageResponse.toMessage(): Message = Message(
    title = title,
    body = body,
    buttonText = buttonText,
)
