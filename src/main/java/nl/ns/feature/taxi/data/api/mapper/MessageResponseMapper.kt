/*
 * Converts an inline message response into a domain Message, copying title, body and button text
 * unchanged.
 */
package nl.ns.feature.taxi.data.api.mapper

import nl.ns.feature.taxi.data.api.response.InlineMessageResponse
import nl.ns.feature.taxi.domain.model.Message

internal fun InlineMessageResponse.toMessage() = Message(title = title, body = body, buttonText = buttonText)
