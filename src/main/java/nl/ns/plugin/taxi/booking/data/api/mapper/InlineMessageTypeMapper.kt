/*
 * Converts an API inline message type into the domain content type one to one. The when has no
 * else branch, so any new response value needs a branch here before the code compiles.
 */
package nl.ns.plugin.taxi.booking.data.api.mapper

import nl.ns.plugin.taxi.booking.data.api.response.InlineMessageType
import nl.ns.plugin.taxi.booking.domain.model.InlineMessageState

internal fun InlineMessageType.toType(): InlineMessageState.Content.Type =
    when (this) {
        InlineMessageType.SUCCESS -> InlineMessageState.Content.Type.SUCCESS
        InlineMessageType.INFORMATIVE -> InlineMessageState.Content.Type.INFORMATIVE
        InlineMessageType.WARNING -> InlineMessageState.Content.Type.WARNING
        InlineMessageType.ERROR -> InlineMessageState.Content.Type.ERROR
    }
